/*
 * Writes collaborators straight into fields of a ShortcutComponentDelegate in the same package,
 * one static method per field, with no checks: a null argument is stored as given, and a repeated
 * call replaces the earlier value. The setter names do not match the fields they fill, so pair
 * them by parameter type.
 */
package com.zalvalin.projects.core.application.lifecycle;

import app.shortcuts.ShortcutsView;
import com.zalvalin.projects.core.notification.DeleteListenersBinder;

@SuppressWarnings( "PMD.UseUtilityClass" )
public final class ClientMembersInjector {
	public ClientMembersInjector() {
	}

	public static void setWebClient(ShortcutComponentDelegate instance, DeleteListenersBinder deleteEntityListenersContainer) {
		instance.deleteEntityListenersContainer = deleteEntityListenersContainer;
	}

	public static void setRepository(ShortcutComponentDelegate instance, ShortcutsView shortcutInteractor) {
		instance.shortcutInteractor = shortcutInteractor;
	}

	public static void setSessionStore(ShortcutComponentDelegate instance, ShortcutsView.Listener shortcutListener) {
		instance.shortcutListener = shortcutListener;
	}
}
