/*
 * Dagger factory that builds a VersionUpdater from four providers: context, shared preferences,
 * ShortcutsView and ProjectsAccountMapper. The constructor and create only store the providers.
 * Each get call asks every provider for a value and passes the results to newInstance, so this
 * class keeps no VersionUpdater.
 */
package app.timer.store;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

import app.account2.ProjectsAccountMapper;
import app.shortcuts.ShortcutsView;

public final class TimerStoreFactory implements Factory<VersionUpdater> {
	private final Provider<Context> contextProvider;
	private final Provider<SharedPreferences> preferencesProvider;
	private final Provider<ShortcutsView> managerProvider;
	private final Provider<ProjectsAccountMapper> settingsProvider;

	public TimerStoreFactory(
			Provider<Context> contextProvider,
			Provider<SharedPreferences> preferencesProvider,
			Provider<ShortcutsView> managerProvider,
			Provider<ProjectsAccountMapper> settingsProvider) {
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
		this.managerProvider = managerProvider;
		this.settingsProvider = settingsProvider;
	}

	public static TimerStoreFactory create(
			Provider<Context> contextProvider,
			Provider<SharedPreferences> preferencesProvider,
			Provider<ShortcutsView> managerProvider,
			Provider<ProjectsAccountMapper> settingsProvider) {
		return new TimerStoreFactory(contextProvider, preferencesProvider, managerProvider, settingsProvider);
	}

	/**
	 * Static path that builds a VersionUpdater from ready values without providers; the argument
	 * order must match the VersionUpdater constructor.
	 */
	public static VersionUpdater newInstance(
			Context context,
			SharedPreferences preferences,
			ShortcutsView manager,
			ProjectsAccountMapper settings) {
		return new VersionUpdater(context, preferences, manager, settings);
	}

	@Override
	public VersionUpdater get() {
		// The providers are called in field order: context, preferences, manager, settings.
		return newInstance(contextProvider.get(), preferencesProvider.get(), managerProvider.get(),
			settingsProvider.get());
	}
}
