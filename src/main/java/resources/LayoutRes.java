package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int teamworkToolbar = R.layout.teamwork_toolbar;
}
