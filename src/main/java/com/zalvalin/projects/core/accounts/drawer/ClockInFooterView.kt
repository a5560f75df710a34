/*
 * Controls the clock-in row in the drawer footer. The row's menu item and its action-view children
 * are looked up once, at construction. bind chooses one of three states from a TaskDetailItem:
 * progress when isVisible, the footer hidden when isExpanded is false, otherwise the clock-in
 * content with a tinted icon. In each case the menu item's enabled flag then follows isRequired.
 * Footer menu selections reach onItemClick through FooterMenuListener.
 */
package com.zalvalin.projects.core.accounts.drawer

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.util.getTintedDrawable
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.NavigationDrawerBinding
import com.zalvalin.projects.core.list.item.TaskDetailItem

class ClockInFooterView(
    binding: NavigationDrawerBinding,
    onItemClick: (MenuItem) -> Boolean
) {

    private val context = binding.root.context
    private val resources = context.resources
    private val navView = binding.navDrawerFooter
    /**
     * The footer menu must contain this item, and its action view must hold every id looked up
     * below.
     */
    private val menuItem = navView.menu.findItem(R.id.footer_menu_item_clock_in)
    private val actionView = menuItem.actionView
    private val icon = actionView.findViewById<ImageView>(R.id.icon)
    private val title = actionView.findViewById<TextView>(R.id.title)
    private val subtitle = actionView.findViewById<TextView>(R.id.subtitle)
    private val progressBar = actionView.findViewById<ProgressBar>(R.id.loading_progress_bar)
    private val contentView = actionView.findViewById<ViewGroup>(R.id.clock_in_content)

    init {
        navView.setNavigationItemSelectedListener(FooterMenuListener(onItemClick))
    }

    fun clearNavListener() {
        navView.setNavigationItemSelectedListener(null)
    }

    fun bind(uiModel: TaskDetailItem) {
        // Checks run top to bottom, so isVisible wins even when isExpanded is false. The else
        // branch needs labelResId and iconResId to be non-null, because the !! throws on null.
        when {
            // The loading case only switches the progress bar and leaves the footer's visibility
            // as it was.
            uiModel.isVisible -> showLoading()
            !uiModel.isExpanded -> hideFooter()
            else -> showClockInState(
                labelResId = uiModel.labelResId!!,
                iconResId = uiModel.iconResId!!,
                titleText = uiModel.getTitle(resources),
                subtitleText = uiModel.subtitle
            )
        }
        // This runs after every branch, so the item can be tapped only while isRequired is true,
        // whatever state is shown.
        menuItem.isEnabled = uiModel.isRequired
    }

    private fun buildIcon(colorResId: Int, iconResId: Int): Drawable? {
        // labelResId is resolved here as a colour resource, and the resulting colour int tints the
        // icon.
        val color = ContextCompat.getColor(context, colorResId)
        return getTintedDrawable(context, color, iconResId)
    }

    private fun showClockInState(
        labelResId: Int,
        iconResId: Int,
        titleText: CharSequence,
        subtitleText: CharSequence?
    ) {
        showFooter()
        // hideContent turns the progress bar off, which in turn makes the content group visible.
        hideContent()
        icon.setImageDrawable(buildIcon(labelResId, iconResId))
        title.text = titleText
        subtitle.text = subtitleText
    }

    private fun hideContent() {
        setProgressVisible(false)
    }

    private fun hideFooter() {
        setFooterVisible(false)
    }

    private fun showFooter() {
        setFooterVisible(true)
    }

    private fun showLoading() {
        setProgressVisible(true)
    }

    private fun setFooterVisible(visible: Boolean) {
        // Footer visibility is the visibility of the whole footer navigation view.
        setNavigationVisible(visible)
    }

    fun setNavigationVisible(visible: Boolean) {
        navView.setVisibleState(visible)
    }

    fun setProgressVisible(visible: Boolean) {
        // Content and progress are always opposite: true shows only the spinner, and false shows
        // only the content.
        contentView.setVisibleState(!visible)
        progressBar.setVisibleState(visible)
    }
}
