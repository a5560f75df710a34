package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The name that accessibility tools give a composed control, beside its changing description. */
val AccessibilityLabel = SemanticsPropertyKey<String>("AccessibilityLabel")

fun SemanticsPropertyReceiver.accessibilityLabel(label: String) {
    set(AccessibilityLabel, label)
}
