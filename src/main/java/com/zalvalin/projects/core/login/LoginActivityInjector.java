/*
 * Writes the given view model into the login activity's package-visible presenter field, which
 * createPresenter later returns.
 */
package com.zalvalin.projects.core.login;

public final class LoginActivityInjector {
  public static void injectPresenter(ProjectsAppLoginActivity activity,
      LoginInteractorViewModel presenter) {
    activity.presenter = presenter;
  }
}
