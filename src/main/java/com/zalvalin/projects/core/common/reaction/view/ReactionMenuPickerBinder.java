/*
 * Static injectors that write into the reaction menu picker fragment's package-private fields:
 * setReactionListener stores the emoji source in emojiTheme, and setReactionPresenter stores the
 * ReactionView in reactionsPresenter.
 */
package com.zalvalin.projects.core.common.reaction.view;

import app.emoji.font.EmojiSource;

import com.zalvalin.projects.core.reaction.ReactionView;

public final class ReactionMenuPickerBinder {

    public static void setReactionListener(BottomSheetReactionMenuPickerDialogFragment fragment, EmojiSource emojiSource) {
        fragment.emojiTheme = emojiSource;
    }

    public static void setReactionPresenter(BottomSheetReactionMenuPickerDialogFragment fragment, ReactionView reactionsPresenter) {
        fragment.reactionsPresenter = reactionsPresenter;
    }

}
