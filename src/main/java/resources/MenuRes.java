package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class MenuRes {
    private MenuRes() {
    }

    public static final int accountOptions = R.menu.account_options;
}
