package resourceids;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class HelperConfig {
    private HelperConfig() {
    }

    public static final int defaultState = R.style.sheetStyle;
}
