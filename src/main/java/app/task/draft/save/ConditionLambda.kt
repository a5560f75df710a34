/*
 * A condition that is true exactly when the wrapped Optional holds a value.
 */
package app.task.draft.save

import com.annimon.stream.Optional

internal class ConditionLambda(private val dataSource: Optional<*>) : () -> Boolean {
    override fun invoke(): Boolean {
        return dataSource.isPresent()
    }
}
