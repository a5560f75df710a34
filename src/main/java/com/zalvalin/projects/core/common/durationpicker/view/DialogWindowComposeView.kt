/*
 * A Compose view that holds off composing until setContent supplies content, then composes that
 * stored lambda, and exposes the window of a dialog given through setDialogProvider.
 */
package com.zalvalin.projects.core.common.durationpicker.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class DialogWindowComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private lateinit var dialogProvider: () -> Dialog
    private val contentState = mutableStateOf<(@Composable () -> Unit)?>(null)
    /**
     * Stays false until setContent, so attaching to a window doesn't create an empty composition.
     */
    private var hasContent = false

    override fun getAccessibilityClassName(): CharSequence = DialogWindowComposeView::class.java.name

    // Do not create the composition until there is content to show.
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = hasContent

    /**
     * setDialogProvider must be called first, or the lateinit read throws; a dialog without a
     * window throws NullPointerException.
     */
    val window: Window
        get() = dialogProvider().window!!

    @Composable
    override fun Content() {
        contentState.value?.invoke()
    }

    fun setContent(content: @Composable () -> Unit) {
        hasContent = true
        contentState.value = content
        // If already attached, the attach step has passed without composing, so the composition is
        // created here; otherwise attaching creates it.
        if (isAttachedToWindow) createComposition()
    }

    fun setDialogProvider(dialogProvider: () -> Dialog) {
        this.dialogProvider = dialogProvider
    }
}
