package com.zalvalin.projects.core.common.view.menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * {@code MenuHandler} encapsulates the menu delegation capabilities of an instance.
 */
@SuppressWarnings({"PMD.ShortMethodName", "PMD.ShortVariable"})
public interface MenuHandler {

	/**
	 * Used to add items to the menu.
	 *
	 * @param menu     The menu.
	 * @param inflater A {@code MenuInflater} that can inflate menu-related xml resources.
	 */
	void onCreateMenuOptions(Menu menu, MenuInflater inflater);

	/**
	 * Signals the selection of an item in the option's menu.
	 *
	 * @param item The selected item.
	 * @return If the event was handled or not.
	 */
	boolean onMenuItemSelected(MenuItem item);
}
