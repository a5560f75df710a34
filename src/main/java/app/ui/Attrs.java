package app.ui;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Attrs {
    private Attrs() {
    }

    public static final int accentColor = R.attr.accentColor;
    public static final int codeBackgroundColor = R.attr.codeBackgroundColor;
    public static final int secondaryColor = R.attr.secondaryColor;
}
