/*
 * Shared NoOpListener typed for Void; the private constructor blocks other instances.
 */
package app.base.callbacks;

public final class VoidCallback extends NoOpListener<Void> {
    public static final VoidCallback INSTANCE = new VoidCallback();

    private VoidCallback() {
        super();
    }
}
