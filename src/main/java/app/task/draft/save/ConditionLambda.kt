package app.task.draft.save

import g.a.a.e_2

/**
 * Asks dataSource on every call and caches nothing.
 */
internal class ConditionLambda(private val dataSource: e_2) : () -> Boolean {
    override fun invoke(): Boolean {
        return dataSource.f()
    }
}
