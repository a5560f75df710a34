package resourceids;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class DialogResources {
    private DialogResources() {
    }

    public static final int sheetContainer = R.id.sheetContainer;
    public static final int sheetLayout = R.layout.sheet_layout;
}
