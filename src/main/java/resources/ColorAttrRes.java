package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ColorAttrRes {
    private ColorAttrRes() {
    }

    public static final int homeBottomNavigationStyle = R.attr.homeBottomNavigationStyle;
    public static final int iconTint = R.attr.iconTint;
    public static final int navigationIconTint = R.attr.navigationIconTint;
}
