/*
 * Injects a SyncView into a BaseFrescoImageViewerFragment by assigning the fragment's presenter
 * field directly.
 */
package com.zalvalin.projects.core.imageviewer.view;

import com.zalvalin.projects.core.imageviewer.presenter.SyncView;

public final class BaseFrescoImageViewerFragmentBinder {
    
    public static void setWindow(BaseFrescoImageViewerFragment target, SyncView syncView) {
        target.presenter = syncView;
    }
    
}
