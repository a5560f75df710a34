/*
 * Gathers string ids whose names start with sign_up from this package's R class as named static
 * constants, set once when the class loads.
 */
package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Strings {
    /**
     * Private, so no other class can create an instance.
     */
    private Strings() {
    }

    public static final int sign_up_busy_back_message = R.string.sign_up_busy_back_message;
    public static final int sign_up_busy_retry_action = R.string.sign_up_busy_retry_action;
    public static final int sign_up_busy_retry_message = R.string.sign_up_busy_retry_message;
    public static final int sign_up_busy_retry_title = R.string.sign_up_busy_retry_title;
    public static final int sign_up_company_size_subtitle = R.string.sign_up_company_size_subtitle;
    public static final int sign_up_company_size_title = R.string.sign_up_company_size_title;
    public static final int sign_up_invalid_email = R.string.sign_up_invalid_email;
    public static final int sign_up_invalid_password = R.string.sign_up_invalid_password;
}
