/*
 * Shared PendoUserState singleton whose parent value is null.
 */
package app.analytics.tracking;

public final class EmptyState extends PendoUserState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
