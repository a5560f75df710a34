/*
 * Callback contract for five task actions: back, save, discard, retry and dismiss.
 */
package com.zalvalin.projects.core.di2;

public interface TaskActionListener {

    void onBackPressed2();

    void onSaved();

    void onDiscarded();

    void onRetry();

    void onDismissed();
}
