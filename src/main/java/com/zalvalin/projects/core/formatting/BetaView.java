/*
 * A beta-marked view that joins the saved-state lifecycle with status display.
 */
package com.zalvalin.projects.core.formatting;

import com.zalvalin.projects.core.ui.status.StatusView;
import io.reactivex.annotations.Beta;
import app.lifecycle3.SavedStateLifecycle;

@Beta
public interface BetaView<View> extends SavedStateLifecycle<View>, StatusView { }
