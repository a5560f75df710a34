/*
 * Shows up to three contact detail rows and a view-all button for one contact-details group. The
 * constructor inflates the rows once into details_container and keeps each row view paired with
 * its DetailViewHolder. bind shows as many rows as the item has details, hides the rest and
 * re-attaches the listeners for the current item. Tapping the container or the view-all button
 * passes the whole group, while tapping a row passes that row's ContactItem.
 */
package com.zalvalin.projects.core.person.details.view.items

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.util.KeyboardUtils
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.viewer.detail.item.DetailViewHolder
import com.zalvalin.projects.core.databinding.ViewerDetailGenericBinding
import com.zalvalin.projects.core.contacts.model.ContactItem
import com.zalvalin.projects.core.person.details.map.ContactDetailsItem
import com.zalvalin.projects.core.util.getColorFromAttr

class DetailGroupViewHolder(
        itemView: View,
        private val navigateToDetailsClickListener: (ContactDetailsItem) -> Unit,
        private val detailClickListener: (ContactItem) -> Unit,
        private val detailLongClickListener: (ContactItem) -> Unit
) : ItemViewHolder<ContactDetailsItem>(itemView) {

    private val viewAllButton = itemView.findViewById<Button>(R.id.view_all_button)
    private val detailsContainer = itemView.findViewById<ViewGroup>(R.id.details_container)
    private val container = itemView.findViewById<View>(R.id.container)
    /**
     * Each pair joins a row's FrameLayout, used for visibility and listeners, with the holder that
     * fills its content; the list order is the display order.
     */
    private val detailViews: MutableList<Pair<View, DetailViewHolder>> = mutableListOf()
    /**
     * One dp converted to pixels, so the divider is one density-independent pixel tall on every
     * screen.
     */
    private val dividerHeight = KeyboardUtils.dpToPx(resources, 1f)
    private val dividerMarginStart = resources.getDimensionPixelSize(R.dimen.detail_divider_margin_start)
    private val dividerColor = getColorFromAttr(context.theme, R.attr.detailDividerColor)

    init {
        val inflater = LayoutInflater.from(context)
        // A fixed set of detail rows is inflated once; every row after the first gets a divider on top
        repeat(3) { index: Int ->
            val rawView = inflater.inflate(R.layout.viewer_detail_generic, detailsContainer, false) as FrameLayout
            // The row is inflated with the container as parent but not attached, so it gets that
            // parent's layout params and is added explicitly further down.
            val frameBinding = ViewerDetailGenericBinding.bind(rawView)
            detailViews += rawView to DetailViewHolder(frameBinding)

            if (index > 0) {
                // The divider is the last child added to the FrameLayout, so it is drawn over the
                // row's content, pinned to the top edge by its gravity.
                rawView.addView(createDivider())
            }

            detailsContainer.addView(rawView)
        }
    }

    override fun bind(uiModel: ContactDetailsItem) {
        // Visibility is set on every bind because holders are reused, and a previous item's value
        // would otherwise remain.
        viewAllButton.isVisible = uiModel.hasMoreDetails
        viewAllButton.setOnClickListener {
            navigateToDetailsClickListener.invoke(uiModel)
        }
        container.setOnClickListener {
            navigateToDetailsClickListener.invoke(uiModel)
        }

        // Example: with two details, rows 0 and 1 are bound and row 2 is hidden. Details after the
        // third are never shown, because only three rows exist.
        detailViews.forEachIndexed { index: Int, (detailContainer: View, holder: DetailViewHolder) ->
            val shouldShow = index < uiModel.details.size
            detailContainer.isVisible = shouldShow

            if (shouldShow) {
                val detail = uiModel.details[index]
                holder.bind(detail)
                // Listeners are replaced on each bind so a reused row reports the current item's
                // detail. Hidden rows keep their old listeners, but a gone view receives no taps.
                detailContainer.setOnClickListener { detailClickListener.invoke(detail) }
                detailContainer.setOnLongClickListener {
                    detailLongClickListener.invoke(detail)
                    // Returning true consumes the long press, so a click does not also fire after
                    // it.
                    true
                }
            }
        }

    }

    /**
     * Builds a full-width strip dividerHeight tall in dividerColor, indented at the start by
     * dividerMarginStart.
     */
    private fun createDivider(): View {
        val view = View(itemView.context)
        view.setBackgroundColor(dividerColor)

        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dividerHeight)
        layoutParams.marginStart = dividerMarginStart
        layoutParams.gravity = Gravity.TOP

        view.layoutParams = layoutParams

        return view
    }
}
