package strings;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class StringResources {
    private StringResources() {
    }

    public static final int deep_link_app_chooser_title = R.string.deep_link_app_chooser_title;
}
