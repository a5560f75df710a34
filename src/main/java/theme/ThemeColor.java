package theme;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ThemeColor {
    private ThemeColor() {
    }

    public static final int overlay = R.attr.overlayColor;
}
