/*
 * Single callback that hands over an Android Bundle.
 */
package com.zalvalin.projects.core.timetracking.timer;

import android.os.Bundle;

public interface BundleCallback {

    void onBundleReady(Bundle bundle);

}
