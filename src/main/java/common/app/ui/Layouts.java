package common.app.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int viewReactionCounter = R.layout.view_reaction_counter;
}
