/*
 * Two callbacks that receive a Bundle: one for restored state, one for a changed item id.
 */
package com.zalvalin.projects.core.timetracking.timer;

import android.os.Bundle;

public interface TimeSheetListener {
    void onStateRestored(Bundle saveBundle);

    void onItemChanged(int itemId, Bundle editColour);
}
