/*
 * Presenter contract bound to FileBrowserFragmentView through two mention presenter interfaces,
 * plus project identification. It declares no methods of its own.
 */
package com.zalvalin.projects.core.file.browser;

import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

import project.details.ProjectIdentified;

public interface FileBrowserScreen extends MentionsPresenter<FileBrowserFragmentView>, MentionPresenter<FileBrowserFragmentView>, ProjectIdentified {
}
