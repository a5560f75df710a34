/*
 * Dagger factory that builds a DestructiveMigrationCallback from SharedPreferences. get() reads
 * the preferences from its provider each time and passes them to newInstance, so every call
 * constructs a new callback; newInstance can also be called directly.
 */
package com.zalvalin.projects.data.cache.database;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<DestructiveMigrationCallback> {

    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesFactory create(Provider<SharedPreferences> preferences) {
        return new PreferencesFactory(preferences);
    }

    public static DestructiveMigrationCallback newInstance(SharedPreferences preferences) {
        return new DestructiveMigrationCallback(preferences);
    }

    @Override
    public DestructiveMigrationCallback get() {
        return newInstance(preferencesProvider.get());
    }

}
