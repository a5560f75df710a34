package common.app.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Drawables {
    private Drawables() {
    }

    public static final int reactionCounterBackground = R.drawable.reaction_counter_background;
    public static final int reactionCounterBackgroundHighlighted = R.drawable.reaction_counter_background_highlighted;
    public static final int reactionCounterForeground = R.drawable.reaction_counter_foreground;
}
