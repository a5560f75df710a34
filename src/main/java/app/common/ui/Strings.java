package app.common.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int rationaleNegative = R.string.rationaleNegative;
    public static final int rationalePositive = R.string.rationalePositive;
    public static final int rationaleTitle = R.string.rationaleTitle;
}
