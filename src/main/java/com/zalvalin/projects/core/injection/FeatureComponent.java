package com.zalvalin.projects.core.injection;

import com.zalvalin.projects.core.analytics.EventLogger;
import com.zalvalin.projects.core.analytics.LinkNavigator;
import com.zalvalin.projects.core.ui.status.StatusContract;
import com.zalvalin.projects.core.analytics.NavigationController;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.home.HomeActivity;
import com.zalvalin.projects.core.launcher.BaseLauncherActivity;
import com.zalvalin.projects.core.login.LaunchpadLoadingFragment;
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity;
import com.zalvalin.projects.core.login.error.LoginErrorFragment;
import com.zalvalin.projects.core.push.ProjectsPushNotificationService;
import com.zalvalin.projects.core.roboto.view.RobotoLoginActivity;

import app.account.logout2.SessionManager;
import app.draft2.AppDependencies;
import app.lifecycle.ObservableComponent;
import app.me.account.AccountSettings;
import app.account.presenter.UserSession;
import shared.platform.session.AppSession;

/**
 * Component exposing the app level dependencies and the member injections of the app screens.
 */
public interface FeatureComponent extends AppDependencies {
  /**
   * Static holder for the component.
   */
  FeatureHolder holder = FeatureHolder.INSTANCE;

  static FeatureComponent get() {
    return holder.get();
  }

  static void set(FeatureComponent component) {
    holder.set(component);
  }

  /**
   * Get the reference to the app navigator being used by the Application level.
   *
   * @return {@link ScreenPresenter} instance to be used when navigating through the app.
   */
  ScreenPresenter getForegroundNavigator();

  /**
   * Get the reference to the user session.
   *
   * @return {@link UserSession} instance.
   */
  UserSession getUserSession();

  /**
   * Inject the application dependencies into the home activity.
   *
   * @param activity the home activity of the app to be injected.
   */
  void injectHomeActivity(HomeActivity activity);

  /**
   * Inject the application dependencies into the Roboto login activity.
   *
   * @param activity the login activity of the app to be injected.
   */
  void injectRobotoActivity(RobotoLoginActivity activity);

  /**
   * Inject the application dependencies into the login error fragment.
   *
   * @param fragment the login error fragment of the app to be injected.
   */
  void injectLoginErrorFragment(LoginErrorFragment fragment);

  /**
   * Inject the application dependencies into the login activity.
   *
   * @param activity the login activity of the app to be injected.
   */
  void injectLoginActivity(ProjectsAppLoginActivity activity);

  /**
   * Inject the application dependencies into the login loading fragment.
   *
   * @param fragment the launchpad loading fragment of the app to be injected.
   */
  void injectLaunchpadLoadingFragment(LaunchpadLoadingFragment fragment);

  /**
   * Inject the Projects dependencies into the Projects push notification service.
   *
   * @param service the Projects push notification service of the app to be injected.
   */
  void injectPushService(ProjectsPushNotificationService service);

  /**
   * Inject the Projects dependencies into the launcher activity.
   *
   * @param activity the launcher activity of the app to be injected.
   */
  void injectLauncherActivity(BaseLauncherActivity activity);

  /**
   * Get the account settings.
   *
   * @return {@link AccountSettings} instance.
   */
  AccountSettings getSettings();

  /**
   * Get the reference to the event tracker being used by the Application level.
   *
   * @return {@link NavigationController} instance.
   */
  NavigationController getTaskNotifier();

  /**
   * Get the reference to the app navigation tracker being used by the Application level.
   *
   * @return {@link EventLogger} instance.
   */
  EventLogger getNavigationTracker();

  /**
   * Get the reference to the task worker being used by the Application level.
   *
   * @return {@link LinkNavigator} instance.
   */
  LinkNavigator getTaskWorker();

  /**
   * Get the reference to the sync scheduler.
   *
   * @return {@link StatusContract} instance.
   */
  StatusContract getSyncScheduler();

  /**
   * Get the reference to the app session.
   *
   * @return {@link AppSession} instance.
   */
  AppSession getAppSession();

  /**
   * Get the reference to the session manager.
   *
   * @return {@link SessionManager} instance.
   */
  SessionManager getSessionManager();

  /**
   * Convenience instance holder.
   */
  final class FeatureHolder extends ObservableComponent<FeatureComponent> {
    /**
     * The only holder instance. FeatureComponent.holder refers to this same object, so code using
     * either name shares whatever component is stored. Reading holder initialises
     * FeatureComponent, which reads this field and so creates the instance.
     */
    static final FeatureHolder INSTANCE = new FeatureHolder();

    /**
     * Private, so no second holder can exist. A separate holder would keep its own component,
     * apart from the one the rest of the code reads through holder.
     */
    private FeatureHolder() { }
  }
}
