/*
 * Declares a view with saved-state lifecycle over ItemListView that can refresh its data and
 * accept a Boolean-returning selection filter.
 */
package com.zalvalin.projects.core.search;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.ui.view.ItemListView;
import kotlin.jvm.functions.Function0;

public interface ConfirmableView extends SavedStateLifecycle<ItemListView> {

	void refreshData();

	void setSelectionFilter(Function0<Boolean> filter);
}
