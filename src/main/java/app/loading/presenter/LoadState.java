/*
 * Immutable value describing a load indicator: a title, a phase and whether it is showing.
 * notLoading always sets showing to false. equals and hashCode compare all three fields, which the
 * presenter's distinctUntilChanged relies on.
 */
package app.loading.presenter;

import java.util.Objects;

public class LoadState {

    public enum LoadPhase {
        LOADING,
        NOT_LOADING
    }

    public final String title;

    public final LoadPhase state;

    public final boolean showing;

    private LoadState(String title, LoadPhase state, boolean showing) {
        this.title = title;
        this.state = state;
        this.showing = showing;
    }

    /**
     * The update flag becomes showing; the presenter passes false first and true for its delayed
     * copy.
     */
    public static LoadState loading(String title, boolean update) {
        return new LoadState(title, LoadPhase.LOADING, update);
    }

    public static LoadState notLoading(String title) {
        return new LoadState(title, LoadPhase.NOT_LOADING, false);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadState)) return false;

        LoadState state1 = (LoadState) o;

        return title.equals(state1.title) && showing == state1.showing &&
                state == state1.state;
    }

    @Override public int hashCode() {
        return Objects.hash(title, state, showing);
    }
}
