package inbox

import com.zalvalin.projects.core.listeners.IdSelectionListener
import navigation.NavigationView
import view.callback.DialogController

/**
 * The notifications inbox: its list, the screens its rows open and their errors.
 */
interface InboxListView : IdSelectionListener, NavigationView, DialogController
