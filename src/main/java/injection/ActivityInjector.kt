package injection

import com.zalvalin.projects.core.time.log.editor.view.TimeLogCreatorFragment

/**
 * Injects the screens that ask for their members by themselves (the app's component does it).
 */
interface ActivityInjector {
    fun inject(fragment: TimeLogCreatorFragment)
}
