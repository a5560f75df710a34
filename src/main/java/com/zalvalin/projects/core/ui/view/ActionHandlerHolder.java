/*
 * Exposes the ActionListener that handles this holder's action.
 */
package com.zalvalin.projects.core.ui.view;

import com.zalvalin.projects.core.ui.action.ActionListener;

public interface ActionHandlerHolder {

    ActionListener getActionHandler();
}
