package composeutils

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The resources of the composition's context.
 */
@Composable
fun localResources(): Resources = LocalContext.current.resources
