/*
 * A text view that shows one check state: its text comes from the state, CHECKED and UNCHECKED get
 * the checkmark drawable as foreground, and the background is either a label drawable or an
 * animated icon. bindState feeds each UI model into applyState and then records the model's id. A
 * later bind with the same id counts as the same item, which is the only case that can animate.
 * Detaching from the window clears the remembered state, so the next bind always sets the
 * background again.
 */
package com.zalvalin.projects.core.common.view.checkmark

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zalvalin.projects.core.StyleableAttrs
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.task.util.CheckState

class CheckMarkButton : AppCompatTextView {

    private var currentState: CheckState? = null
    private var checkedItemId: Long? = null

    private val checkmarkDrawable: Drawable

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) applyState(CheckState.UNCHECKED)

        // The theme's doneIcon attribute is the fallback icon when the XML attribute checkMarkIcon
        // is not set.
        val fallback = TypedValue()
        context.theme.resolveAttribute(ThemeAttrs.doneIcon, fallback, true)
        val array = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.CheckMarkButton,
            0,
            0
        )
        val iconRes = array.getResourceId(
            StyleableAttrs.CheckMarkButton_checkMarkIcon,
            fallback.resourceId
        )
        // The nullable result is forced non-null, so a null drawable throws here.
        checkmarkDrawable = context.getDrawable(iconRes)!!
        array.recycle()
    }

    private fun updateForeground(state: CheckState) {
        val drawable = when (state) {
            // Both icon states share one drawable; every other state clears the foreground.
            CheckState.CHECKED, CheckState.UNCHECKED -> checkmarkDrawable
            else -> null
        }
        foreground = drawable
    }

    private fun applyState(
        newState: CheckState,
        isSameModel: Boolean = false
    ) {
        updateForeground(newState)
        text = newState.text
        // Text and foreground are refreshed on every call; only the background work is skipped for
        // an unchanged state.
        if (newState == currentState) return
        // Animate only when the same item moves between two states that both have an icon
        val shouldAnimate = (isSameModel && currentState?.hasIcon() ?: false && newState.hasIcon())
        currentState = newState
        // The background is applied later, and the check for attachment and an existing background
        // runs at that time, not now.
        post {
            if (shouldAnimate && background != null && isAttachedToWindow) {
                // The icon resource must load as an AnimatedVectorDrawable, or the cast on the
                // next line throws.
                setButtonBackground(newState.iconRes!!)
                (background as AnimatedVectorDrawable).start()
            } else {
                setButtonBackground(newState.labelRes)
            }
        }
    }

    private fun setButtonBackground(drawableRes: Int) {
        background = ContextCompat.getDrawable(context, drawableRes)
    }

    fun bindState(stateUiModel: StateUiModel) {
        // The id is compared before it is overwritten, so a recycled view bound to a different id
        // never animates.
        applyState(stateUiModel.checkState, stateUiModel.id == checkedItemId)
        checkedItemId = stateUiModel.id
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With a null state, the next applyState cannot return early and cannot animate.
        currentState = null
    }
}
