/*
 * Sets four ProjectsFileListFragment fields by plain assignment with no null checks. The calls are
 * independent and may come in any order, and a repeat call overwrites the field.
 */
package com.zalvalin.projects.core.file.list.view;

import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.file.browser.FileBrowserScreen;
import com.zalvalin.projects.core.file.browser.FileBrowserView;

import app.fresco.controller.ImageLoader;

/**
 * Writes ProjectsFileListFragment fields directly. Each method is named after the field it fills.
 */
public final class ProjectsFileListFragmentInjector {

    public static void injectEntityCreatedPresenter(ProjectsFileListFragment instance,
                                           ComposeController entityCreatedPresenter) {
        // entityCreatedPresenter is typed ComposeController, the same type
        // GlobalHomeFragmentInjector assigns to a field of that name.
        instance.entityCreatedPresenter = entityCreatedPresenter;
    }

    public static void injectImageDownloader(ProjectsFileListFragment instance,
                                       ImageLoader imageDownloader) {
        instance.imageDownloader = imageDownloader;
    }

    public static void injectPresenter(ProjectsFileListFragment instance,
                                          FileBrowserView presenter) {
        instance.presenter = presenter;
    }

    public static void injectTextFilterPresenter(ProjectsFileListFragment instance,
                                       FileBrowserScreen textFilterPresenter) {
        // The two presenter fields are typed differently: textFilterPresenter takes a
        // FileBrowserScreen, while presenter takes a FileBrowserView.
        instance.textFilterPresenter = textFilterPresenter;
    }
}
