package app.imageviewer;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ViewerResources {
    private ViewerResources() {
    }

    public static final int darkStyle = R.style.darkStyle;
    public static final int defaultStyle = R.style.defaultStyle;
}
