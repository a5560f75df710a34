package common.app.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Dimens {
    private Dimens() {
    }

    public static final int reactionCounterPadding = R.dimen.reactionCounterPadding;
}
