/*
 * A Material 3 text button labelled with the add-account string resource; a tap only calls
 * onClick.
 */
package addaccount

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvalin.projects.core.R

/** The button that adds another account. */
@Composable
fun AddAccountButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        // stringResource reads the string during composition, so the label follows the current
        // configuration, such as the locale.
        Text(stringResource(R.string.accountListAddAccount))
    }
}
