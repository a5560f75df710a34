package app.shared.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int mentionColor = R.attr.mentionColor;
    public static final int snackbarActionFont = R.attr.snackbarActionFont;
    public static final int snackbarBackgroundColor = R.attr.snackbarBackgroundColor;
    public static final int snackbarTextFont = R.attr.snackbarTextFont;
}
