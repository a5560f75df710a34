package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Ids {
    private Ids() {
    }

    public static final int bottomsheet_header = R.id.bottomsheet_header;
    public static final int product_shortcut_compose = R.id.product_shortcut_compose;
}
