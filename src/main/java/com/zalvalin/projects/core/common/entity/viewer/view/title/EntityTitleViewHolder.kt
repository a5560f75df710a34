/*
 * Binds one CollapsibleEntry to an entity title row. The constructor looks up the row's views
 * once, links the description view and the shared expandable text wrapper both ways, and forwards
 * taps on the title and privacy icon to the callbacks. bind first adjusts constraints for
 * NotebookSummary items, then binds the item to the context before copying its values into the
 * views.
 */
package com.zalvalin.projects.core.common.entity.viewer.view.title

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.AppDimens
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextView
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.common.view.android.views.CircularImageView
import com.zalvalin.projects.core.notebook.model.NotebookSummary
import com.zalvalin.projects.core.callback.state.CollapsibleEntry

internal class EntityTitleViewHolder<T : CollapsibleEntry>(
        itemView: View,
        private val titleClickListener: () -> Unit,
        private val privacyClickListener: () -> Unit,
        expandableTextDecorator: ExpandableTextViewWrapper
) : ItemViewHolder<T>(itemView) {

    private val container: ViewGroup
    private val titleView: TextView
    private val privacyIndicator: ImageView
    private val avatar: CircularImageView
    private val personNameView: TextView
    private val summaryInfoView: TextView
    private val descriptionView: ExpandableTextView

    init {
        container = itemView.findViewById(R.id.container)
        titleView = itemView.findViewById(R.id.title)
        privacyIndicator = itemView.findViewById(R.id.privacy_indicator)
        avatar = itemView.findViewById(R.id.avatar)
        personNameView = itemView.findViewById(R.id.personName)
        summaryInfoView = itemView.findViewById(R.id.summaryInfo)
        descriptionView = itemView.findViewById(R.id.description) as ExpandableTextView
        // The description view takes the wrapper's presenter, and the wrapper is given this
        // holder's description view in return.
        descriptionView.presenter = expandableTextDecorator.presenter
        expandableTextDecorator.view = descriptionView

        titleView.setOnClickListener { titleClickListener() }
        privacyIndicator.setOnClickListener { privacyClickListener() }
    }

    /**
     * Only NotebookSummary items change the layout; for every other type the method returns early
     * and leaves the constraints untouched.
     */
    private fun applyConstraints(uiModel: T) {
        // If the entity is not a Custom Entity
        if (!isCustomEntity(uiModel)) {
            return
        }

        // Make changes on specified constraints
        val constraintLayout = itemView as ConstraintLayout
        val constraintSet = ConstraintSet()
        // clone copies the current constraints, so applyTo only changes the connections set below.
        constraintSet.clone(constraintLayout)

        // In ConstraintSet, 3 is TOP and 4 is BOTTOM, so the description's top is attached to the
        // title's bottom.
        constraintSet.connect(R.id.description, 3, R.id.title, 4)

        // The avatar then sits below the description, with its top margin taken from
        // AppDimens.avatarTopMargin.
        constraintSet.connect(R.id.avatar, 3, R.id.description, 4)
        constraintSet.setMargin(R.id.avatar, 3, resources.getDimensionPixelSize(AppDimens.avatarTopMargin))

        // Apply constraints
        constraintSet.applyTo(constraintLayout)
    }

    private fun bindDescription(uiModel: T) {
        descriptionView.textView.text = uiModel.description
        // Visibility comes only from isReady(), not from whether the description text
        // is empty.
        descriptionView.setVisibleState(uiModel.isReady)
    }

    private fun isCustomEntity(uiModel: T): Boolean {
        return uiModel is NotebookSummary
    }

    override fun bind(uiModel: T) {
        applyConstraints(uiModel)

        // bindContext runs before any of the values below are read, so they may depend on the
        // context passed here.
        uiModel.bindContext(itemView.context)

        container.contentDescription = uiModel.contentDescription

        titleView.text = uiModel.title

        privacyIndicator.setVisibleState(uiModel.isPrivate)

        avatar.setSmallImageURI(uiModel.person.avatarUrl, ResourceIds.defaultAvatar)

        // The person-name view shows the item's hint, not a name field, and the summary view shows
        // its label.
        personNameView.text = uiModel.hint

        summaryInfoView.text = uiModel.label

        bindDescription(uiModel)
    }
}
