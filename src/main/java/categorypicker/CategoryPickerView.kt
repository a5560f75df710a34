package categorypicker

import com.zalvalin.projects.core.editor.DetailView

/**
 * The category picker's screen, as its presenter sees it.
 */
interface CategoryPickerView : DetailView
