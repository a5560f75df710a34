/*
 * Drives a drawer with two alternate panes. One is a navigation menu whose selections reach
 * onNavigationItemClick through DrawerMenuListener. The other is a RecyclerView of accounts fed by
 * a single TypedRecyclerAdapter. That adapter routes AccountItem rows to a MemberAdapter and
 * AddAccountItem rows to a TitleAdapter, and each reports taps to its own callback. setAccounts
 * replaces the whole list, and setContentVisible picks which pane is shown.
 */
package com.zalvalin.projects.core.accounts.drawer

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import app.ui.adapter.base.TypedRecyclerAdapter
import app.observable.Identifiable
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.avatarlist.adapter.MemberAdapter
import com.zalvalin.projects.core.avatarlist.adapter.TitleAdapter
import com.zalvalin.projects.core.accountlist.item.AccountItem
import com.zalvalin.projects.core.accountlist.item.AddAccountItem
import com.zalvalin.projects.core.binding.NavigationDrawerBinding
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter

/**
 * Manages the navigation menu and the account list displayed in the drawer.
 */
class AccountsDrawer(
    binding: NavigationDrawerBinding,
    onNavigationItemClick: (MenuItem) -> Boolean,
    private val onAccountClick: (AccountItem) -> Unit,
    private val onAddAccountClick: () -> Unit
) {

    private val context = binding.root.context
    private val inflater = LayoutInflater.from(context)
    private val navView = binding.navDrawerContent
    private val accountsList = binding.accountsList
    /**
     * A single adapter holds both the account rows and the add-account row. The per-type adapters
     * are registered on it in setupList.
     */
    private val adapter = TypedRecyclerAdapter(inflater)
    private val menu: Menu = navView.menu

    init {
        navView.setNavigationItemSelectedListener(DrawerMenuListener(onNavigationItemClick))
        // The list is wired during construction, so the layout manager, adapter and type adapters
        // are in place before any setAccounts call.
        setupList()
    }

    /**
     * Removes the previously installed navigation listener.
     */
    fun clearNavListener() {
        navView.setNavigationItemSelectedListener(null)
    }

    /**
     * Updates the list of available accounts and appends the "Add account" action.
     */
    fun setAccounts(items: List<AccountItem>) {
        // The add-account row always comes last. An empty list gives a single AddAccountItem row,
        // and two accounts give three rows.
        adapter.setItems(items + defaultItems())
    }

    /**
     * Switches between the navigation menu and the account list.
     */
    fun setContentVisible(visible: Boolean) {
        // Exactly one pane is visible at a time. True shows the account list and hides the menu;
        // false does the reverse.
        if (visible) {
            navView.setVisibleState(false)
            accountsList.setVisibleState(true)
        } else {
            navView.setVisibleState(true)
            accountsList.setVisibleState(false)
        }
    }

    /**
     * A new AddAccountItem is built on each setAccounts call.
     */
    private fun defaultItems(): List<Identifiable> = listOf(AddAccountItem())

    private fun setupList() {
        accountsList.layoutManager = ProjectsLinearLayoutManager(context)
        accountsList.adapter = adapter

        // The position from the event is ignored, and only the tapped AccountItem is passed on to
        // onAccountClick.
        val memberAdapter = MemberAdapter(object : SwipeableItemAdapter.OnItemEventListener<AccountItem> {
            override fun onItemEvent(position: Int, model: AccountItem) {
                onAccountClick(model)
            }
        })
        val titleAdapter = TitleAdapter(object : SwipeableItemAdapter.OnItemEventListener<AddAccountItem> {
            override fun onItemEvent(position: Int, model: AddAccountItem) {
                onAddAccountClick()
            }
        })
        // These two registrations cover both item types that setAccounts puts in the list.
        adapter.registerTypeAdapter(AccountItem::class.java, memberAdapter)
        adapter.registerTypeAdapter(AddAccountItem::class.java, titleAdapter)
    }
}
