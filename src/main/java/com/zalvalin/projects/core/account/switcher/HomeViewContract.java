/*
 * Joins saved-state lifecycle over an AccountHomeView, activity-result listening and home
 * navigation into one contract that declares no members of its own.
 */
package com.zalvalin.projects.core.account.switcher;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.common.view.activityresult.ActivityResultListener;
import com.zalvalin.projects.core.account.switcher2.HomeNavigation;
import com.zalvalin.projects.core.account.switcher2.AccountHomeView;

public interface HomeViewContract extends SavedStateLifecycle<AccountHomeView>, ActivityResultListener, HomeNavigation {
}
