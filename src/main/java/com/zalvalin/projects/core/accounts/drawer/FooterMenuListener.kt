/*
 * The footer's copy of the same adapter: each selected item goes to the lambda, and its Boolean
 * becomes the listener's result.
 */
package com.zalvalin.projects.core.accounts.drawer

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView

internal class FooterMenuListener(
    private val onItemSelected: (MenuItem) -> Boolean
) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem) = onItemSelected(item)
}
