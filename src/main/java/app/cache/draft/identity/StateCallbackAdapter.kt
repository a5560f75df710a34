package app.cache.draft.identity

// calls a state callback and drops its result
class StateCallbackAdapter<Identifier>(
        private val callback: (Identifier, Boolean)->Any?

): (Identifier, Boolean)->Unit {
    /**
     * Drops the callback's result so any State type fits the Unit-returning revert signature.
     */
    fun invokeCallback(id: Identifier, state: Boolean) {
        callback(id, state)
    }

    override fun invoke(id: Identifier, state: Boolean) = invokeCallback(id, state)
}
