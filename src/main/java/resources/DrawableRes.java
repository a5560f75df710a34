package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int backArrow = R.drawable.back_arrow;
    public static final int projectTitleIcon = R.drawable.project_title_icon;
}
