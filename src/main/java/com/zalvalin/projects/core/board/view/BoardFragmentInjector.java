/*
 * Static helpers that set BoardFragment's two collaborators, a ThemeContract presenter and a
 * ProjectTabPresenter, by direct field assignment. The two setters are independent, so both must
 * be called before the fragment uses either field.
 */
package com.zalvalin.projects.core.board.view;

import com.zalvalin.projects.core.board.ThemeContract;
import com.zalvalin.projects.core.projects.tab.ProjectTabPresenter;

/**
 * Dependency injector for {@link BoardFragment}.
 */
public final class BoardFragmentInjector {

    public static void injectPresenter(BoardFragment fragment,
                                         ThemeContract dependency) {
        fragment.presenter = dependency;
    }

    /**
     * Sets the project name presenter.
     */
    public static void injectProjectNamePresenter(BoardFragment fragment,
                                         ProjectTabPresenter dependency) {
        fragment.projectNamePresenter = dependency;
    }
}
