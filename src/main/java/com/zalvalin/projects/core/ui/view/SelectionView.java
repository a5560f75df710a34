package com.zalvalin.projects.core.ui.view;

/**
 * Callers pass the target state: true selects the view, false deselects it.
 */
public interface SelectionView {

    /**
     * @param selected {@code true} to select a view; otherwise - {@code false}
     */
    void setSelected(boolean selected);
}
