package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Anims {
    private Anims() {
    }

    public static final int slide_back_out = R.anim.slide_back_out;
    public static final int slide_in = R.anim.slide_in;
    public static final int slide_out = R.anim.slide_out;
}
