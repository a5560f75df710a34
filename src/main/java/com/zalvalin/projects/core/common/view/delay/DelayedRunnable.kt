/*
 * A Runnable that just calls the wrapped action when run.
 */
package com.zalvalin.projects.core.common.view.delay

internal class DelayedRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
