package app.concurrent

/**
 * Throws when called on the main thread: the caller blocks until its work is done.
 */
fun checkThread() {
    Threads.assertNotMainThread()
}
