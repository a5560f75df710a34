package com.zalvalin.projects.core.contactactions.presenter;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.action.ActionListener;

/**
 * Представление списка полей данных контакта
 */
public interface FieldsView extends SavedStateLifecycle<FieldsListView>, BetaView<FieldsListView>, ActionListener, FieldListener {
}
