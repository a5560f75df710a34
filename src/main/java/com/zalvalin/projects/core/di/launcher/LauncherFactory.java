/*
 * Builds a LauncherPresenter from five dependencies: a Context, a LauncherNavigator, a
 * MainHandler, a MediaPickerView and an AccountPresenter. LauncherModule.INSTANCE does the
 * construction, and this factory only routes values to it. Each dependency is held as a Provider,
 * and get() calls the module once per invocation. The factory keeps no presenter of its own
 * between calls.
 */
package com.zalvalin.projects.core.di.launcher;

import android.content.Context;

import app.account.interactor.AccountPresenter;
import app.concurrent.MainHandler;
import app.launcher.accountswitch.MediaPickerView;

import com.zalvalin.projects.core.launcher.contract.LauncherPresenter;
import com.zalvalin.projects.core.login2.LauncherNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * The static method takes already-resolved dependencies; get() resolves them from the providers.
 */
public final class LauncherFactory implements Factory<LauncherPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<LauncherNavigator> launcherNavigatorProvider;

    private final Provider<MainHandler> mainHandlerProvider;

    private final Provider<MediaPickerView> mediaPickerViewProvider;

    private final Provider<AccountPresenter> accountPresenterProvider;

    /**
     * Only stores the providers. Nothing is resolved and the module is not touched until get()
     * runs.
     */
    public LauncherFactory(Provider<Context> contextProvider, Provider<LauncherNavigator> launcherNavigatorProvider, Provider<MainHandler> mainHandlerProvider, Provider<MediaPickerView> mediaPickerViewProvider, Provider<AccountPresenter> accountPresenterProvider) {
        this.contextProvider = contextProvider;
        this.launcherNavigatorProvider = launcherNavigatorProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.mediaPickerViewProvider = mediaPickerViewProvider;
        this.accountPresenterProvider = accountPresenterProvider;
    }

    /**
     * Returns a fresh factory on each call, with no shared instance behind it.
     */
    public static LauncherFactory create(Provider<Context> contextProvider, Provider<LauncherNavigator> launcherNavigatorProvider, Provider<MainHandler> mainHandlerProvider, Provider<MediaPickerView> mediaPickerViewProvider, Provider<AccountPresenter> accountPresenterProvider) {
        return new LauncherFactory(contextProvider, launcherNavigatorProvider, mainHandlerProvider, mediaPickerViewProvider, accountPresenterProvider);
    }

    /**
     * Arguments go to LauncherModule.createLauncherPresenter in this order. A null presenter
     * throws NullPointerException.
     */
    public static LauncherPresenter provideLauncher(Context context, LauncherNavigator launcherNavigator, MainHandler mainHandler, MediaPickerView mediaPickerView, AccountPresenter accountPresenter) {
        LauncherPresenter provideLauncher = LauncherModule.INSTANCE.createLauncherPresenter(context, launcherNavigator, mainHandler, mediaPickerView, accountPresenter);
        Preconditions.checkNotNullFromProvides(provideLauncher);
        return provideLauncher;
    }

    @Override
    public LauncherPresenter get() {
        // Java evaluates the arguments left to right, so the providers are resolved once each per
        // call, from contextProvider to accountPresenterProvider. If one throws, the later
        // providers are never asked and no presenter is built.
        return provideLauncher(contextProvider.get(), launcherNavigatorProvider.get(), mainHandlerProvider.get(), mediaPickerViewProvider.get(), accountPresenterProvider.get());
    }
}
