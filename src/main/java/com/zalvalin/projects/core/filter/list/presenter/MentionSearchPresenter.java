/*
 * Combines a picker contract over a view, argument state and observable model with a mention
 * presenter for the same view type, so one implementation handles both picking and mentions.
 */
package com.zalvalin.projects.core.filter.list.presenter;

import app.observable.ObservableModel;

import com.zalvalin.projects.core.editor.DetailView;
import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.picker.result.PickerBaseState;

public interface MentionSearchPresenter<View extends DetailView, Argument extends PickerBaseState, Model extends ObservableModel> extends PickerView<View, Argument, Model>, MentionPresenter<View> {
}
