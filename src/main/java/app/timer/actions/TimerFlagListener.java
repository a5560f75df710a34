/*
 * Four flag operations, each taking a timer id and a RevertableStateAction with Long keys and a
 * Boolean state.
 */
package app.timer.actions;

import app.cache.draft.identity.RevertableStateAction;

public interface TimerFlagListener {

    void loadFlags(long timerId, RevertableStateAction<Long, Boolean> revertableState);

    void queryFlags(long timerId, RevertableStateAction<Long, Boolean> state);

    void syncFlags(long timerId, RevertableStateAction<Long, Boolean> action);

    void fetchFlags(long timerId, RevertableStateAction<Long, Boolean> revertableStateAction);
}
