/*
 * View callbacks for a text scan: show or hide progress and finish, on top of MessageListener.
 */
package com.zalvalin.projects.core.textscan.view.analytics;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface TextScanView extends MessageListener {
    void finishScan();

    void hideScanProgress();

    void showScanProgress();
}
