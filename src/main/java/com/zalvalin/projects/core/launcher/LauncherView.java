/*
 * View callbacks that a LauncherPresenter is bound to: show progress, finish the launch, or show
 * an error.
 */
package com.zalvalin.projects.core.launcher;

public interface LauncherView {

  void showProgress();

  void finishLaunch();

  void showError();
}
