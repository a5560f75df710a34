package app.timer.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.account2.ProjectsAccountMapper;
import app.shortcuts.ShortcutsView;

/**
 * Builds a VersionUpdater, despite the class name; each get() creates a new one.
 */
public final class TimerStoreFactory implements h.b.c<VersionUpdater> {
	private final i.a.a<Context> contextProvider;
	private final i.a.a<SharedPreferences> preferencesProvider;
	private final i.a.a<ShortcutsView> managerProvider;
	private final i.a.a<ProjectsAccountMapper> settingsProvider;

	public TimerStoreFactory(
			i.a.a<Context> contextProvider,
			i.a.a<SharedPreferences> preferencesProvider,
			i.a.a<ShortcutsView> managerProvider,
			i.a.a<ProjectsAccountMapper> settingsProvider) {
		// Only stores the providers; none is called until get().
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
		this.managerProvider = managerProvider;
		this.settingsProvider = settingsProvider;
	}

	public static TimerStoreFactory create(
			i.a.a<Context> contextProvider,
			i.a.a<SharedPreferences> preferencesProvider,
			i.a.a<ShortcutsView> managerProvider,
			i.a.a<ProjectsAccountMapper> settingsProvider) {
		return new TimerStoreFactory(contextProvider, preferencesProvider, managerProvider, settingsProvider);
	}

	/**
	 * Argument order must match the VersionUpdater constructor: context, preferences, manager,
	 * settings.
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
		// Providers are read on every get(), so each new instance gets their current values and
		// nothing is cached here.
		return newInstance(contextProvider.get(), preferencesProvider.get(), managerProvider.get(),
			settingsProvider.get());
	}
}
