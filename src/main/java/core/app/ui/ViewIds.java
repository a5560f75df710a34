package core.app.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int toolbar = R.id.toolbar;
}
