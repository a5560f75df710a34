/*
 * Extends the icon-text row with one extra action view. bind first draws the icon and text in the
 * base class, then hands the action view and the narrowed model to the subclass.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.annotation.SuppressLint
import android.view.View
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.util.findView

abstract class ActionViewHolder<UiModelType : DetailField, ActionViewType : View>(itemView: View) :
    IconTextViewHolder(itemView) {

    @SuppressLint("WrongViewCast")
    private val actionView = findView<ActionViewType>(ResourceIdConstants.actionView)

    override fun bind(uiModel: DetailField) {
        super.bind(uiModel)
        // Type erasure makes this cast unchecked. A wrong model type therefore fails inside the
        // subclass's bindAction, not on this line.
        bindAction(actionView, uiModel as UiModelType)
    }

    protected abstract fun bindAction(view: ActionViewType, uiModel: UiModelType)
}
