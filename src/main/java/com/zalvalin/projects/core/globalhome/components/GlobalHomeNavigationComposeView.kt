/*
 * Specialises the customisable Global Home row for navigation items, starting from an empty
 * navigation model. It supplies the enable and disable accessibility strings and standard vertical
 * padding. Its middle content draws the model's icon, title, subtitle and label, aligned
 * top-start.
 */
package com.zalvalin.projects.core.globalhome.components

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import navigation.NavigationItemUiModel

import res.ResourceValues

import theme.Dimens

/**
 * Navigation Global Home item compose view.
 *
 */
internal class GlobalHomeNavigationComposeView(
    context: Context,
    attrs: AttributeSet?,
) : GlobalHomeCustomisationItemComposeView<NavigationItemUiModel>(
    emptyModel = NavigationItemUiModel.empty(),
    context = context,
    attrs = attrs,
) {
    @get:StringRes
    override val enableAccessibilityRes: Int
        get() = ResourceValues.global_home_enable_item_accessibility

    @get:StringRes
    override val disableAccessibilityRes: Int
        get() = ResourceValues.global_home_disable_item_accessibility

    /**
     * The same vertical spacing value is passed to NavigationItemContent below.
     */
    override val rowContentVerticalPadding: Dp = Dimens.spacing.vertical

    @Composable
    override fun RowContent(modifier: Modifier) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Reads uiModel, which is backed by Compose state, so this content redraws after each
            // update call.
            NavigationItemContent(
                uiModel.iconRes,
                uiModel.titleRes,
                uiModel.subtitleRes,
                uiModel.label(resources),
                Dimens.spacing.vertical,
            )
        }
    }
}
