/*
 * Lists the fragments whose members the app's component fills in when they ask, with one method
 * per fragment type. Four methods share the overloaded name inject, and the two shortcut screens
 * have names of their own.
 */
package injection

import com.zalvalin.projects.core.shortcut.creator.view.ProductShortcutCreatorFragment
import com.zalvalin.projects.core.shortcut.editor.view.ProductShortcutEditorFragment
import com.zalvalin.projects.core.shortcut.list.view.ProductShortcutsListFragment
import com.zalvalin.projects.core.time.log.editor.view.TimeLogCreatorFragment

/**
 * Injects the screens that ask for their members by themselves (the app's component does it).
 */
interface ActivityInjector {
    fun inject(fragment: TimeLogCreatorFragment)

    /**
     * This method has its own name, so callers choose it by name rather than by overload.
     */
    fun injectShortcutCreator(fragment: ProductShortcutCreatorFragment)

    fun injectShortcutEditor(fragment: ProductShortcutEditorFragment)

    fun inject(fragment: ProductShortcutsListFragment)

    fun inject(fragment: com.zalvalin.projects.core.recents.list.view.RecentItemListFragment)

    fun inject(fragment: com.zalvalin.projects.core.time.timer.creator.view.ProjectsTimerCreatorFragment)
}
