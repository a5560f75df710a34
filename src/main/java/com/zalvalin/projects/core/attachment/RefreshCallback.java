/*
 * Single no-argument callback that implementers run when onRefresh is invoked.
 */
package com.zalvalin.projects.core.attachment;

public interface RefreshCallback {

    void onRefresh();
}
