package com.zalvalin.projects.core.search;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.ui.view.ItemListView;

/**
 * Adds data refresh and a selection filter to a saved-state lifecycle over ItemListView.
 */
public interface ConfirmableView extends SavedStateLifecycle<ItemListView> {

	void refreshData();

	void setSelectionFilter(kotlin.i0.c.a<Boolean> filter);
}
