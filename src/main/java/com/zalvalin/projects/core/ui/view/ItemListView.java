package com.zalvalin.projects.core.ui.view;

import app.observable.Identifiable;

import java.util.List;

/**
 * Accepts a list of any Identifiable subtype, so callers need not cast their lists.
 */
public interface ItemListView extends BaseView {

    /**
     * @param items to be shown in a list
     */
    void showItems(List<? extends Identifiable> items);
}
