package com.zalvalin.projects.core.file.list.view;

import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.file.browser.FileBrowserScreen;
import com.zalvalin.projects.core.file.browser.FileBrowserView;

import app.fresco.controller.ImageLoader;

/**
 * Writes ProjectsFileListFragment fields directly. The field each method fills is the one its body
 * names; for example, injectFileMover fills textFilterPresenter.
 */
public final class ProjectsFileListFragmentInjector {

    public static void injectListPresenter(ProjectsFileListFragment instance,
                                           ComposeController taskPresenter) {
        instance.entityCreatedPresenter = taskPresenter;
    }

    public static void injectNavigator(ProjectsFileListFragment instance,
                                       ImageLoader navigator) {
        instance.imageDownloader = navigator;
    }

    public static void injectFileUploader(ProjectsFileListFragment instance,
                                          FileBrowserView fileUpLoader) {
        // The FileBrowserView is stored in presenter; the FileBrowserScreen goes to a different
        // field.
        instance.presenter = fileUpLoader;
    }

    public static void injectFileMover(ProjectsFileListFragment instance,
                                       FileBrowserScreen fileMover) {
        instance.textFilterPresenter = fileMover;
    }
}
