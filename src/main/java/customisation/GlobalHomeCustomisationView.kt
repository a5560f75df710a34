package customisation

import dataset.DataSetView

/**
 * The home customisation sheet: the rows of home's containers and tiles.
 */
interface GlobalHomeCustomisationView : DataSetView
