package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int bottomSheet = R.style.bottomSheet;
    public static final int emptyDetails = R.layout.empty_details;
    public static final int fullscreenBottomSheet = R.style.fullscreenBottomSheet;
    public static final int loginError = R.layout.login_error;
    public static final int sheetShadow = R.layout.sheet_shadow;
}
