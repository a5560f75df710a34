/*
 * Single callback that receives the int position at which the next page is requested.
 */
package com.zalvalin.projects.core.listeners;

public interface SelectionListener {

    void onNextPageLoadingRequested(int position);
}
