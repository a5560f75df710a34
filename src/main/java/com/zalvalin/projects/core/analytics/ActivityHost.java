/*
 * Supplies labels along with an Android Activity for callers that need both.
 */
package com.zalvalin.projects.core.analytics;

import android.app.Activity;
import com.zalvalin.ui.components.view.label.LabelProvider;

public interface ActivityHost extends LabelProvider {

    Activity getActivity();
}
