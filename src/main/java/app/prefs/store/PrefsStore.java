/*
 * Base for stores that keep typed values in one SharedPreferences instance under string keys.
 * Setters treat null as removal, and the Boolean, Integer and Long getters treat a null default as
 * a request to report absence, so a null written through setBoolean, setInt or setLong reads back
 * as null. Every write call opens its own editor and commits with apply.
 */
package app.prefs.store;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.Clearable;
import com.annimon.stream.Stream;


public abstract class PrefsStore implements Clearable {

    @NonNull private final SharedPreferences prefs;

    protected PrefsStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setBoolean(@NonNull String key, @Nullable Boolean value) {
        if (value == null) {
            remove(key);
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void setInt(@NonNull String key, @Nullable Integer value) {
        if (value == null) {
            remove(key);
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void setLong(@NonNull String key, @Nullable Long value) {
        if (value == null) {
            remove(key);
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public String getString(@NonNull String key, @Nullable String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(@NonNull String key, @Nullable String value) {
        if (value == null) {
            remove(key);
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    @Override
    public void clearMemoryCache() {
        // nothing to clear
    }

    @Override
    public void clear() {
        // Removes every key in this SharedPreferences file, including keys not set through this
        // class.
        prefs.edit().clear().apply();
    }

    public Boolean getBoolean(@NonNull String key,
                                 @Nullable Boolean defaultValue) {
        if (defaultValue == null) {
            // contains is checked first because the primitive getter cannot return null;
            // getBoolean("k", null) gives null when k is absent and gives the stored value when k
            // is present, so the false fallback is never used.
            return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
        } else {
            return prefs.getBoolean(key, defaultValue);
        }
    }

    public Integer getInt(@NonNull String key, @Nullable Integer defaultValue) {
        if (defaultValue == null) {
            return prefs.contains(key) ? prefs.getInt(key, 0) : null;
        } else {
            return prefs.getInt(key, defaultValue);
        }
    }

    public Long getLong(@NonNull String key, @Nullable Long defaultValue) {
        if (defaultValue == null) {
            return prefs.contains(key) ? prefs.getLong(key, 0L) : null;
        } else {
            return prefs.getLong(key, defaultValue);
        }
    }

    public void remove(@NonNull String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeWithPrefix(@NonNull final String prefix) {
        final SharedPreferences.Editor editor = prefs.edit();
        // All removals share one editor and one apply, so they are committed together; an empty
        // prefix matches every key and removes all of them. For prefix "a_", the key "a_1" is
        // removed and "b_a_1" stays.
        Stream.of(prefs.getAll().keySet())
                .filter(key -> key.startsWith(prefix))
                .forEach(editor::remove);
        editor.apply();
    }

}
