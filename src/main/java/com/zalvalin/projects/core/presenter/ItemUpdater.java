package com.zalvalin.projects.core.presenter;

/**
 * This interface is used in order to update single list items.
 */
public interface ItemUpdater<Model> {

    void removeItem(long id);

    void updateItem(long id, Model model);

    void renameItem(long id, CharSequence newName);

}
