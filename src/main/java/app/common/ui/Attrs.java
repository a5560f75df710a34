package app.common.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Attrs {
    private Attrs() {
    }

    public static final int accentColor = R.attr.accentColor;
    public static final int dialogTheme = R.attr.dialogTheme;
}
