package common.app.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Ids {
    private Ids() {
    }

    public static final int reactionCount = R.id.reactionCount;
    public static final int reactionEmoji = R.id.reactionEmoji;
}
