/*
 * Binds a CardUiModel onto one board card row: background, title color and strikethrough, priority
 * icon, and an actions button whose PopupMenu is created once per holder. Each bind replaces the
 * menu's click listener with one that captures the new model, and recycling dismisses any open
 * menu. Choosing a menu item switches the row to its loading indicator at once and reports the
 * item id and model through onCardActionClick.
 */
package com.zalvalin.projects.core.board.cardlist

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.ui.util.ThemeUtils
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.BoardCardLayoutBinding
import com.zalvalin.projects.core.util.getColorFromAttr

class BoardCardViewHolder(
    private val themedContext: Context,
    itemView: View,
    private val onCardActionClick: (Int, CardUiModel) -> Unit,
    onShowPopupMenu: (PopupMenu) -> Unit,
) : ItemViewHolder<CardUiModel>(itemView) {

    /**
     * Theme of the adapter's themed context, used both to resolve the selectable background and to
     * look up title colors.
     */
    private val theme: Resources.Theme = themedContext.theme

    private val binding = BoardCardLayoutBinding.bind(itemView)

    private val actionsButton: View = binding.actions
    private val loadingIndicator: View = binding.loadingIndicator

    private val popupMenu = PopupMenu(themedContext, actionsButton, Gravity.TOP or Gravity.END).apply {
        menuInflater.inflate(R.menu.board_card_actions, menu)
    }

    private val selectableBackground: Drawable = theme.getDrawable(
        ThemeUtils.resolveAttrResourceId(theme, R.attr.selectableItemBackground)
    )

    init {
        // onShowPopupMenu runs before show, so the caller can adjust the menu it is given.
        actionsButton.setOnClickListener {
            onShowPopupMenu(popupMenu)
            popupMenu.show()
        }
    }

    override fun bind(uiModel: CardUiModel) {
        bindBackground(uiModel)
        bindTitle(uiModel)
        bindPriority(uiModel)
        bindCard(uiModel)
    }

    override fun onRecycled() {
        super.onRecycled()
        popupMenu.dismiss()
    }

    fun getPopupMenu(): PopupMenu = popupMenu

    private fun bindCard(uiModel: CardUiModel) {
        bindActions(uiModel)
        bindMoveToNext(uiModel.isMoveToNextActionEnabled)
        bindMenu(uiModel)
    }

    private fun bindBackground(uiModel: CardUiModel) {
        // A disabled card gets no background, so it loses the selectable touch feedback.
        binding.itemContainer.background = if (uiModel.isEnabled) selectableBackground else null
    }

    private fun bindPriority(uiModel: CardUiModel) {
        val icon: Drawable? = uiModel.getPriorityIcon(themedContext)
        binding.image.let { view ->
            view.setVisibleState(icon != null)
            view.setImageDrawable(icon)
            view.contentDescription = uiModel.getPriorityText(view.resources)
        }
    }

    private fun bindTitle(uiModel: CardUiModel) {
        val textColor = getColorFromAttr(theme, uiModel.getTextColorAttr())
        binding.title.let { view ->
            view.text = uiModel.getTitle()
            view.setTextColor(textColor)
        }
    }

    private fun bindActions(uiModel: CardUiModel) {
        // Editable and enabled shows the actions button, editable but disabled shows loading, and
        // not editable hides both.
        if (uiModel.getCanEdit()) {
            if (uiModel.isEnabled) {
                actionsButton.setVisibleState(true)
                loadingIndicator.setVisibleState(false)
            } else {
                showLoading()
            }
        } else {
            actionsButton.setVisibleState(false)
            loadingIndicator.setVisibleState(false)
        }
    }

    private fun bindMoveToNext(isEnabled: Boolean) {
        // The enabled state comes from the flag that CardListAdapter copies onto each model before
        // dispatch.
        popupMenu.menu
            .findItem(R.id.move_to_next)
            .isEnabled = isEnabled
    }

    private fun bindMenu(uiModel: CardUiModel) {
        // Returning false reports the click as not consumed. The loading state set here stays
        // until a later bind resets it through bindActions.
        popupMenu.setOnMenuItemClickListener { item ->
            showLoading()
            onCardActionClick.invoke(item.itemId, uiModel)
            false
        }
    }

    private fun showLoading() {
        // INVISIBLE rather than GONE keeps the button's layout space while the indicator shows.
        actionsButton.visibility = View.INVISIBLE
        loadingIndicator.setVisibleState(true)
    }
}
