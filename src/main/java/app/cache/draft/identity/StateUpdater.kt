package app.cache.draft.identity

abstract class StateUpdater<Identifier, Type, State> {

    /**
     * runs the change state callback, then hands a delayed revert to the updateAction
     */
    open fun runChangeStateAction(
            id: Identifier,
            changeStateAction: RevertableStateAction<Identifier, State>,
            updateAction: (() -> Unit, Identifiable<Identifier>)->Unit
    ){
        //run the callback
        changeStateAction.onChangeStateCallback(id, false)

        //build our timer
        //build the runnable
        scheduleStateUpdate(id, changeStateAction, updateAction)
    }

    /**
     * The runnable re-enters runChangeStateAction, so running it reapplies the change and builds a
     * fresh revert timer.
     */
    private fun scheduleStateUpdate(
            id: Identifier,
            changeStateAction: RevertableStateAction<Identifier, State>,
            updateAction: (() -> Unit, Identifiable<Identifier>)->Unit
    ){
        //build the runnable
        val runnable = { runChangeStateAction(id, changeStateAction, updateAction) }
        // DelayedRevertAction always calls this with true; the change step passes false.
        val state = StateCallbackAdapter(changeStateAction.onRevertStateCallback)
        // Passed as delayMillis, so zero or less reverts immediately.
        val delay = changeStateAction.revertDelay

        //submit the runnable to the updateAction
        updateAction(runnable, DelayedRevertAction<Identifier>(id, state, delay))
    }
}
