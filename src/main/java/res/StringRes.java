package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int recents_empty_subtitle = R.string.recents_empty_subtitle;
    public static final int recents_empty_title = R.string.recents_empty_title;
}
