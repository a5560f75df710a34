package customisationmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uimodel.ContainerUiModel
import uimodel.EmptyStateUiModel

/**
 * A container's row in the home customisation sheet.
 */
data class CustomisationSection(val uiModel: ContainerUiModel)

/**
 * The row shown in place of a group of the sheet that has no rows.
 */
data class CustomisationPlaceholder(val uiModel: EmptyStateUiModel)

/**
 * The home customisation sheet's arguments: the name it is tracked under, and the item type it
 * opens on (empty for all).
 */
@Parcelize
data class ScreenArgs(val analyticsScreenName: String, val params: String = "") : Parcelable
