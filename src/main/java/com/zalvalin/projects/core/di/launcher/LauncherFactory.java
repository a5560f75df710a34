package com.zalvalin.projects.core.di.launcher;

import android.content.Context;

import app.account.interactor.AccountPresenter;
import app.concurrent.MainHandler;
import app.launcher.accountswitch.MediaPickerView;

import com.zalvalin.projects.core.launcher.contract.LauncherPresenter;
import com.zalvalin.projects.core.login2.LauncherNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has only a static method, so callers pass already-resolved dependencies rather than providers.
 */
public final class LauncherFactory implements Factory<LauncherPresenter> {
    /**
     * Arguments go to LauncherPresenterModule.provideLauncher in this order. A null presenter
     * throws NullPointerException.
     */
    public static LauncherPresenter provideLauncher(Context context, LauncherNavigator launcherNavigator, MainHandler mainHandler, MediaPickerView mediaPickerView, AccountPresenter accountPresenter) {
        LauncherPresenter provideLauncher = LauncherPresenterModule.INSTANCE.provideLauncher(context, launcherNavigator, mainHandler, mediaPickerView, accountPresenter);
        Preconditions.checkNotNullFromProvides(provideLauncher);
        return provideLauncher;
    }
}
