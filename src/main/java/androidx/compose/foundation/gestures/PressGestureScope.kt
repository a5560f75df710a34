package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Receiver scope being used by the gesture detection callbacks.
 */
interface PressGestureScope : Density {
    /**
     * Waits for the UP event of the gesture and returns true or cancels it and returns false
     * if it was canceled.
     */
    suspend fun tryAwaitRelease(): Boolean
}
