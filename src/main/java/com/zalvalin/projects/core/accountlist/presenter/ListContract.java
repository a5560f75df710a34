/*
 * Loading-view contract bound to ListView that adds no members itself.
 */
package com.zalvalin.projects.core.accountlist.presenter;

import app.presenter.LoadingView;

import com.zalvalin.projects.core.people.list2.ListView;

public interface ListContract extends LoadingView<ListView> {
}
