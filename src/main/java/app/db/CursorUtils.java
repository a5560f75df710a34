/*
 * Reads one column of the cursor's current row by name, resolving the column index afresh on every
 * call.
 */
package app.db;

import android.database.Cursor;

/**
 * CursorUtils - static helpers for the Android sqlite client
 */
public class CursorUtils {

    public static long getLong(Cursor c, String columnName) {
        final int index = c.getColumnIndex(columnName);
        return c.getLong(index);
    }

    public static String getString(Cursor c, String columnName) {
        final int index = c.getColumnIndex(columnName);
        return c.getString(index);
    }

}
