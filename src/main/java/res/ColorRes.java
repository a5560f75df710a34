package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int ic_item_trailing = R.drawable.ic_item_trailing;
    public static final int ic_shortcuts_empty = R.drawable.ic_shortcuts_empty;
    public static final int recents_empty_background = R.color.recents_empty_background;
    public static final int textColorHint = R.color.textColorHint;
    public static final int textColorPrimary = R.color.textColorPrimary;
}
