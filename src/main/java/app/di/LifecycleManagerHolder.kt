/*
 * Holds one GlobalLifecycle, created lazily and synchronized on the first read of
 * lifecycleManager.
 */
package app.di

import app.lifecycle.ComponentLifecycle

object LifecycleManagerHolder {
    val lifecycleManager: ComponentLifecycle by lazy { GlobalLifecycle() }
}
