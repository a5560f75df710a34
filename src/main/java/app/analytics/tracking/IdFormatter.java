/*
 * Turns a numeric id into decimal text and maps -1 to null.
 */
package app.analytics.tracking;

public final class IdFormatter {
    public static final IdFormatter INSTANCE = new IdFormatter();

    private IdFormatter() {

    }

    public final String format(long id) {
        return id == -1 ? null : String.valueOf(id);
    }
}
