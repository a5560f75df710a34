package resourceids;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class SheetResources {
    private SheetResources() {
    }

    public static final int sheetBackground = R.drawable.sheet_background;
    public static final int sheetContent = R.layout.sheet_content;
    public static final int sheetStyle = R.style.sheetStyle;
}
