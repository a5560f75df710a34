/*
 * Draws one navigation tile as a row: an optional 24 dp icon, then a column with an optional title
 * above an optional subtitle, separated by the given spacing. A resource id of zero leaves its
 * part out, so a tile with only a title shows just that text.
 */
package com.zalvalin.projects.core.globalhome.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import theme.AppTheme

/**
 * A navigation tile as its customisation row shows it: its icon, then its title over its subtitle.
 */
@Composable
internal fun NavigationItemContent(
    iconRes: Int,
    titleRes: Int,
    subtitleRes: Int,
    label: String,
    spacing: Dp,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Zero is never a valid Android resource id, so it stands for "no icon" here and the image
        // view is not created at all.
        if (iconRes != 0) {
            // The tile icons are drawables of any kind, so a plain image view draws them.
            AndroidView(
                factory = { ImageView(it) },
                modifier = Modifier.size(24.dp),
                update = { it.setImageResource(iconRes); it.contentDescription = label },
            )
        }
        // Title above subtitle; the subtitle takes the theme's secondary colour and the body style
        // to set it apart from the title.
        Column {
            if (titleRes != 0) {
                Text(text = stringResource(titleRes), style = AppTheme.typography.title)
            }
            if (subtitleRes != 0) {
                Text(
                    text = stringResource(subtitleRes),
                    color = MaterialTheme.colorScheme.secondary,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
