package com.zalvalin.projects.core.copylink.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.zalvalin.projects.core.MenuLayouts
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.menu.MenuHandler
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.list.listener.ToggleListener

/**
 * Toggle state can arrive before the options menu is created, so it is held until the item exists.
 */
class CopyLinkMenuPresenter(private val copyLocationLinkUserActions: ClickListener): MenuHandler, ToggleListener {
    private var copyLinkItem: MenuItem? = null
    /**
     * Holds the latest toggled state; if never toggled, the item is hidden when the
     * menu is created.
     */
    private var pendingVisible = false

    /**
     * Consumes only the copy-link item; any other item returns false.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIdConstants.copyLinkAction) {
            copyLocationLinkUserActions.onClicked()
            return true
        }
        return false
    }

    override fun onCreateMenuOptions(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(MenuLayouts.copyLinkMenu, menu)
        copyLinkItem = menu.findItem(ResourceIdConstants.copyLinkAction)
        // Replays the state toggled before the menu existed; without this an early toggle would be
        // lost.
        onToggled(pendingVisible)
    }

    override fun onToggled(visible: Boolean) {
        // Keep the state so it is applied whenever the menu is created
        pendingVisible = visible
        copyLinkItem?.let{it.isVisible = visible}
    }
}
