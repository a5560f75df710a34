package com.zalvalin.projects.core.reaction;

import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerView;

import java.util.List;

/**
 * Bottom sheet for choosing a reaction. It covers three states: the list of choices, loading, and
 * an error message.
 */
public interface ReactionsScreen extends BottomSheetPickerView {

    /**
     * Show a list of available reactions to pick from.
     *
     * @param reactions Reactions to pick from.
     */
    void showReactions(List<? extends ReactionUiModel> reactions);

    /**
     * Set the loading state.
     *
     * @param loading {@code true} if is loading {@code false} otherwise
     */
    void setLoading(boolean loading);

    /**
     * Show an error message to the end user.
     *
     * @param errorMessage Error message to show.
     */
    void showError(String errorMessage);

    final class InstanceHolder {
        static final InstanceHolder INSTANCE = new InstanceHolder();

        private InstanceHolder() {}
    }

    static boolean initialize() {
        boolean initialized = InstanceHolder.INSTANCE != null;
        return initialized;
    }

    boolean initialized = initialize();

}
