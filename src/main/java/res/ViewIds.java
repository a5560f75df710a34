package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int action = R.id.action;
    public static final int description = R.id.description;
    public static final int title = R.id.title;
}
