package androidx.compose.foundation.gestures

import X0.e_2

/**
 * Receiver scope being used by the gesture detection callbacks.
 */
interface PressGestureScope : e_2 {
    /**
     * Waits for the UP event of the gesture and returns true or cancels it and returns false
     * if it was canceled.
     */
    suspend fun tryAwaitRelease(): Boolean
}
