/*
 * Supplies a LogoutRouter by constructing it directly from a Context and a Loader. get() resolves
 * both from their providers, context first, on every call, so each call yields a new router.
 */
package com.zalvalin.projects.core.logout;

import android.content.Context;

import app.analytics.tracking.Loader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<LogoutRouter> {
    private final Provider<Loader> cacheProvider;
    private final Provider<Context> contextProvider;

    /**
     * The parameter order is Context then Loader, matching the order provideSession passes them to
     * the LogoutRouter constructor.
     */
    public SessionFactory(Provider<Context> provider, Provider<Loader> loaderProvider) {
        this.contextProvider = provider;
        this.cacheProvider = loaderProvider;
    }

    public static SessionFactory create(Provider<Context> provider, Provider<Loader> loaderProvider) {
        return new SessionFactory(provider, loaderProvider);
    }

    public static LogoutRouter provideSession(Context context, Loader loader) {
        return new LogoutRouter(context, loader);
    }

    @Override // javax.inject.Provider
    public LogoutRouter get() {
        return provideSession(this.contextProvider.get(), this.cacheProvider.get());
    }
}
