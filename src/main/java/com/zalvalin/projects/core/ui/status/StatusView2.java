/*
 * Combines SwipeListener with the two StatusView commands; StatusPresenter drives a view of this
 * type.
 */
package com.zalvalin.projects.core.ui.status;

import app.ui.swipe.SwipeListener;

public interface StatusView2 extends SwipeListener, StatusView {
}
