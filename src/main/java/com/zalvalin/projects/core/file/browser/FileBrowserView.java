/*
 * Presenter contract for the file browser, bound to FileBrowserFragmentView. It adds handlers for
 * a picked Uri, for opening the picker, and for showing a folder given its project and folder ids.
 */
package com.zalvalin.projects.core.file.browser;

import android.net.Uri;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;

import project.details.ProjectIdentified;

public interface FileBrowserView extends MentionsPresenter<FileBrowserFragmentView>, ItemPresenter<FileBrowserFragmentView>, ActionListener, ProjectIdentified {
    void onUriPicked(Uri uri);

    void showFilePicker();

    void showFolder(long projectId, long folderId);
}
