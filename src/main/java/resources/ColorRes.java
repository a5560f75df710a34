package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int peopleListErrorState = R.color.peopleListErrorState;
}
