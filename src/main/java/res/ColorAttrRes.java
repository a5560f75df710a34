package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ColorAttrRes {
    private ColorAttrRes() {
    }

    public static final int colorAccent = R.attr.colorAccent;
    public static final int colorIcon = R.attr.colorIcon;
    public static final int detailsScrollOffset = R.dimen.detailsScrollOffset;
}
