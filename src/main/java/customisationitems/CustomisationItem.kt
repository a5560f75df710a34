package customisationitems

import navigation.NavigationItemUiModel

/**
 * A navigation tile's row in the home customisation sheet.
 */
data class CustomisationItem(val uiModel: NavigationItemUiModel)
