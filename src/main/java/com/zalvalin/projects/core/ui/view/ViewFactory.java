package com.zalvalin.projects.core.ui.view;

/**
 * Generic factory to find views
 *
 * @param <Identifier> for a view
 */
public interface ViewFactory<Identifier> {

    /**
     * @param identifier for a view
     * @return view for the identifier
     */
    CountView findViewFor(Identifier identifier);
}
