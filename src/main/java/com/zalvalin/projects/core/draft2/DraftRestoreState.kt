/*
 * Keeps a one-shot flag that is on only after a fresh creation, when the bundle is null. The first
 * hasChanges call consumes it, so it returns true once and false afterwards. The flag is saved
 * with the instance state, so a recreated instance cannot report it again.
 */
package com.zalvalin.projects.core.draft2

import android.os.Bundle
import app.presenter.BasePresenter
import java.util.concurrent.atomic.AtomicBoolean

class DraftRestoreState : BasePresenter<Any>(),
    DraftCallback {

    private val canNotifyDraftRestored = AtomicBoolean(false)

    override fun onInitComponents() = Unit

    override fun shouldRestoreState(): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_CAN_NOTIFY_DRAFT_RESTORED, canNotifyDraftRestored.get())
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        canNotifyDraftRestored.set(bundle == null)
    }

    override fun hasChanges(): Boolean {
        // compareAndSet lets at most one caller see true, even when several threads call at once.
        return canNotifyDraftRestored.compareAndSet(true, false)
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)
        if (bundle != null) {
            val state = bundle.getBoolean(STATE_CAN_NOTIFY_DRAFT_RESTORED, false)
            // the restored state may only keep the flag off, never turn it back on
            canNotifyDraftRestored.set(canNotifyDraftRestored.get() && state)
        }
    }

    private companion object {
        private const val STATE_CAN_NOTIFY_DRAFT_RESTORED = "state_can_notify_draft_restored"
    }

}
