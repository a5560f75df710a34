package theming;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class AttrRes {
    private AttrRes() {
    }

    public static final int toolbarStyle = R.attr.toolbarStyle;
}
