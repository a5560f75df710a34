/*
 * A condition that returns true on every call.
 */
package app.task.draft.save

internal object AlwaysTrueCondition : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
