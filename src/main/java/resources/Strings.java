package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int sector_screen_title = R.string.sector_screen_title;
    public static final int send = R.string.send;
    public static final int signup_company_name_error = R.string.signup_company_name_error;
    public static final int signup_name_error = R.string.signup_name_error;
    public static final int signup_role_subtitle = R.string.signup_role_subtitle;
    public static final int signup_role_title = R.string.signup_role_title;
    public static final int signup_sector_subtitle = R.string.signup_sector_subtitle;
}
