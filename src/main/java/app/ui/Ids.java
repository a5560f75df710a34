package app.ui;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Ids {
    private Ids() {
    }

    public static final int placeholderIcon = R.id.placeholderIcon;
    public static final int placeholderSubtitle = R.id.placeholderSubtitle;
    public static final int placeholderTitle = R.id.placeholderTitle;
}
