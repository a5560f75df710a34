package app.property;

public final class SharedInstance {

    /**
     * The only instance, because the private constructor prevents creating others.
     */
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
    }
}
