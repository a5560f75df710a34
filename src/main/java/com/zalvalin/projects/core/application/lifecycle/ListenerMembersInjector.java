/*
 * Fills seven non-private fields of a GlobalLifecycleDelegate from outside the class, each static
 * method writing exactly one field and nothing else. The instance is built elsewhere and handed
 * in. These methods neither read the fields nor check arguments, so a null is stored as is and the
 * last call for a field wins. The method names describe other roles than the fields they set, so
 * the parameter type is the reliable guide: setDialogHandler, for one, stores an
 * AnalyticsInitializer in analyticsLoginListener.
 */
package com.zalvalin.projects.core.application.lifecycle;

import app.account.logout2.SessionManager;
import app.accounts.sync.AuthSession;
import com.zalvalin.projects.core.analytics.AnalyticsInitializer;
import com.zalvalin.projects.core.common.analytics.view.AnalyticsProcessLifecycleListener;
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitor;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.logout.LogoutRouter;

@SuppressWarnings( "PMD.UseUtilityClass" )
public final class ListenerMembersInjector {
	public ListenerMembersInjector() {
	}

	public static void setDialogHandler(GlobalLifecycleDelegate instance, AnalyticsInitializer analyticsLoginListener) {
		instance.analyticsLoginListener = analyticsLoginListener;
	}

	public static void setLifecycleListener(GlobalLifecycleDelegate instance, AnalyticsProcessLifecycleListener analyticsProcessListener) {
		instance.analyticsProcessListener = analyticsProcessListener;
	}

	public static void setSettings(GlobalLifecycleDelegate instance, LogoutRouter appLogoutListener) {
		instance.appLogoutListener = appLogoutListener;
	}

	public static void setNavigationHandler(GlobalLifecycleDelegate instance, ForegroundViewMonitor foregroundViewMonitor) {
		instance.foregroundViewMonitor = foregroundViewMonitor;
	}

	public static void setThemeProvider(GlobalLifecycleDelegate instance, ScreenPresenter inAppNotificationDelegate) {
		instance.inAppNotificationDelegate = inAppNotificationDelegate;
	}

	/**
	 * AuthSession goes into loginInteractor, and the next method stores SessionManager in
	 * logoutInteractor; they are separate fields, so setting one leaves the other untouched.
	 */
	public static void setTimeTracker(GlobalLifecycleDelegate instance, AuthSession loginInteractor) {
		instance.loginInteractor = loginInteractor;
	}

	public static void setImageLoader(GlobalLifecycleDelegate instance, SessionManager logoutInteractor) {
		instance.logoutInteractor = logoutInteractor;
	}
}
