/*
 * A Material 3 button that the caller drives by state alone. Setting loading both disables the
 * button and swaps its content for a spinner, so onClick cannot fire while loading is true.
 */
package buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A button that shows a spinner in place of its text while its action runs; it takes no click
 * while loading.
 */
@Composable
fun AsyncButton(
    text: String,
    @DrawableRes icon: Int?,
    loading: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Button(onClick = onClick, enabled = enabled && !loading) {
        if (loading) {
            // The fixed 20dp size keeps the spinner from taking the indicator's larger default
            // size inside the button.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description, so accessibility services skip it and the
                // text that follows carries the label.
                if (icon != null) Icon(painterResource(icon), contentDescription = null)
                Text(text)
            }
        }
    }
}
