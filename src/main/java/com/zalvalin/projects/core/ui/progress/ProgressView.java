/*
 * Receives progress as a current count measured against a total.
 */
package com.zalvalin.projects.core.ui.progress;

public interface ProgressView {

    void onProgressChanged(int current, int total);
}
