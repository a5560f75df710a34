package globalactivities

import basefragment.ProjectsView
import view.callback.DialogController

/** The activity list screen as its navigation reads it: its label, its paging parameter, its texts and its link. */
interface GlobalActivitiesView : ProjectsView, DialogController {
    fun getLabel(): String
    fun pageParameter(): String
    fun subtitle(): String
    fun getLinkPath(): String
}
