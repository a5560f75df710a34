package app.login;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class LabelResources {
    private LabelResources() {
    }

    public static final int accessTokenLabel = R.string.accessTokenLabel;
}
