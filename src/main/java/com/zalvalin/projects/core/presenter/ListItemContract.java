/*
 * Marks list item views as dialog controllers without adding members.
 */
package com.zalvalin.projects.core.presenter;

import view.callback.DialogController;

public interface ListItemContract extends DialogController {
}
