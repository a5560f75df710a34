package navigation

import androidx.fragment.app.DialogFragment
import com.zalvalin.projects.core.aggregate.AggregateView
import globalactivities.GlobalActivitiesView

/** A screen's navigation: the items that its rows open, dialogs for a result and its toolbar's action. */
interface ScreenNavigator : AggregateView {
    fun showDialogForResult(requestCode: Int, dialog: DialogFragment, tag: String)
    fun performToolbarAction(screen: GlobalActivitiesView)
}
