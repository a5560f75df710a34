/*
 * Hosts a Compose async button inside a classic view. Each Kotlin property delegates to a Compose
 * MutableState, so setting text, loading or enabled from view code makes Content recompose with
 * the new value. A click sets loading before it calls the listener stored by setOnClickListener.
 */
package com.zalvalin.projects.core.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import buttons.AsyncButton
import theme.ProjectsTheme as AppTheme
import utils.emptyAction

class AsyncActionButtonComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {
    
    //region Compose state
    private val textState: MutableState<String> = mutableStateOf("")
    private val loadingState: MutableState<Boolean> = mutableStateOf(false)
    private val enabledState: MutableState<Boolean> = mutableStateOf(true)
    private val clickListenerState: MutableState<() -> Unit> = mutableStateOf(emptyAction())
    //endregion
    
    private var buttonEnabled by enabledState
    private var clickListener: () -> Unit by clickListenerState
    
    /**
     * Each click sets this to true, and nothing in this class sets it back to false, so the caller
     * must clear it when its work ends.
     */
    var loading: Boolean by loadingState
    
    var text: String by textState
    
    @Composable
    override fun Content() {
        AppTheme {
            AsyncButton(
                text = text,
                null,
                loading = loading,
                enabled = buttonEnabled,
                onClick = {
                    loading = true
                    clickListener()
                }
            )
        }
    }
    
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Mirrors the view flag into Compose state so the drawn button follows isEnabled.
        buttonEnabled = enabled
    }
    
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        val view = this
        // A null listener leaves a lambda that does nothing, so a later click only turns on
        // loading.
        this.clickListener = { clickListener?.onClick(view) }
    }
}
