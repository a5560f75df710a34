package app.ui;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class StringIds {
    private StringIds() {
    }

    /**
     * The default swipe helpers' third resource, which the swipe callbacks read as the swipe
     * threshold dimension.
     */
    public static final int swipeLabel = R.dimen.swipeThreshold;
}
