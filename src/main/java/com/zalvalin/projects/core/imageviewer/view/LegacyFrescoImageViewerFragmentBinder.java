/*
 * Injects an ImageLoader into a LegacyFrescoImageViewerFragment by assigning its imageDownloader
 * field directly.
 */
package com.zalvalin.projects.core.imageviewer.view;

import app.fresco.controller.ImageLoader;

public final class LegacyFrescoImageViewerFragmentBinder {

    public static void setImageLoader(LegacyFrescoImageViewerFragment target, ImageLoader imageLoader) {
        target.imageDownloader = imageLoader;
    }
}
