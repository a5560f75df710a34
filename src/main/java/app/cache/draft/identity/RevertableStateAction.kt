/*
 * Bundles change and revert callbacks with a revert delay; revert defaults to change.
 */
package app.cache.draft.identity

class RevertableStateAction<Identifier, State>(
        val onChangeStateCallback: (Identifier, Boolean)->State,
        val onRevertStateCallback: (Identifier, Boolean)->State = onChangeStateCallback,
        val revertDelay: Long = 1000
)
