package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Styles {
    private Styles() {
    }

    public static final int bottom_sheet_dialog = R.layout.bottom_sheet_dialog;
}
