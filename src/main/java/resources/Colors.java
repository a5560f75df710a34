package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Colors {
    private Colors() {
    }

    public static final int transparent = R.layout.transparent;
}
