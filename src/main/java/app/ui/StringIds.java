package app.ui;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int swipeLabel = R.dimen.swipeLabel;
}
