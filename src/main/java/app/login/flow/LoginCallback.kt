package app.login.flow

/**
 * Handed to each asynchronous account action; the action calls onComplete once when it is done.
 */
interface LoginCallback {

    fun onComplete()
}
