package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int customisationSheetPadding = R.dimen.customisationSheetPadding;
    public static final int textMarginAvatar = R.dimen.textMarginAvatar;
    public static final int toolbarPaddingEnd = R.dimen.toolbarPaddingEnd;
}
