/*
 * Injects the Executor that a FrescoImageViewerFragment stores in its ioExecutor field.
 */
package com.zalvalin.projects.core.imageviewer.view;

import java.util.concurrent.Executor;

public final class FrescoImageViewerFragmentBinder {

    public static void setExecutor(FrescoImageViewerFragment target, Executor executor) {
        target.ioExecutor = executor;
    }
}
