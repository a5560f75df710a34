/*
 * Minimal view contract for showing and hiding a loading state.
 */
package com.zalvalin.projects.core.ui.view;

public interface BaseView {

    void showLoading();

    void hideLoading();

}
