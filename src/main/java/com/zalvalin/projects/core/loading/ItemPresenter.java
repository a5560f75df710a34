/*
 * Presenter with a saved-state lifecycle for a BaseView, offering hooks to create, refresh, load
 * more items and destroy.
 */
package com.zalvalin.projects.core.loading;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.ui.view.BaseView;

public interface ItemPresenter<View extends BaseView> extends SavedStateLifecycle<View> {
    void create();

    void refresh();

    void loadMore();

    void destroy();

}
