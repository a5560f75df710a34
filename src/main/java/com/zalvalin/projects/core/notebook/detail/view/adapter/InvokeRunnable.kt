/*
 * Wraps a Kotlin lambda as a Runnable so it can be posted to a handler.
 */
package com.zalvalin.projects.core.notebook.detail.view.adapter

internal class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
