package app.login2

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

internal class FutureTaskCallable<V>(
    private val task: FutureTask<V>,
) : Callable<V> {

    /**
     * A failure inside the task arrives wrapped in ExecutionException.
     */
    override fun call(): V {
        // Get the result of the future. This blocks and will throw any Exceptions
        // that happened during future execution.
        return task.get()
    }
}
