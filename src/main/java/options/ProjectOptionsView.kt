/*
 * Declares what the options presenter calls on its sheet: state updates, the shortcut creator, a
 * removal message and screens opened for a result by request code.
 */
package options

import optionsmodel.ProjectOptionsState
import screenargs.ScreenArguments
import shortcut.PrefilledShortcutValues

/** The project options sheet as its presenter drives it. */
interface ProjectOptionsView {
    fun updateState(state: ProjectOptionsState?)

    fun currentState(): ProjectOptionsState?

    fun showProjectShortcutCreator(arguments: PrefilledShortcutValues)

    fun showShortcutRemovedMessage(objectTypeRes: Int)

    fun openScreenForResult(requestCode: Int, args: ScreenArguments)

    fun openProjectForResult(requestCode: Int, projectId: Long)

    fun openProjectDetailsForResult(requestCode: Int, projectId: Long)
}
