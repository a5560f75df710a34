/*
 * Adds two memory-pressure callbacks to ContextListener: trim at an integer level, and low memory.
 */
package com.zalvalin.components.business.lifecycle;

import app.update.ContextListener;

public interface ComponentMemoryListener extends ContextListener {
    void onTrimMemory(int level);

    void onLowMemory();
}
