package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme.
 */
@Composable
fun ProjectsTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
