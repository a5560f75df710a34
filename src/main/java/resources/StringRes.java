package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int accountAvatarDescription = R.string.accountAvatarDescription;
    public static final int navigateUpDescription = R.string.navigateUpDescription;
    public static final int projectIconDescription = R.string.projectIconDescription;
    public static final int sign_up_usage_subtitle = R.string.sign_up_usage_subtitle;
    public static final int sign_up_usage_title = R.string.sign_up_usage_title;
}
