/*
 * Extends ItemListView with one callback that receives the selected item's long ID.
 */
package com.zalvalin.projects.core.listeners;

import com.zalvalin.projects.core.ui.view.ItemListView;

public interface IdSelectionListener extends ItemListView {

    void onIdSelected(long id);
}
