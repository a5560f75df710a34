/*
 * Gathers view ids from this package's R class as named static constants for other code to look
 * views up by.
 */
package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int clockInOption = R.id.clockInOption;
    public static final int customisationSheet = R.id.customisationSheet;
    public static final int navNotifications = R.id.navNotifications;
    public static final int roundImage = R.id.roundImage;
    /**
     * res.IdRes also has a toolbar field; each one reads R.id.toolbar from the R class of its own
     * package.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarSubtitle = R.id.toolbarSubtitle;
    public static final int toolbarTextContainer = R.id.toolbarTextContainer;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int toolbarViewContainer = R.id.toolbarViewContainer;
}
