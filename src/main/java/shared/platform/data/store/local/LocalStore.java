package shared.platform.data.store.local;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's local store, started from its defaults. FeatureComponent hands it on inside AppSession;
 * no caller reads a value from it yet.
 */
public final class LocalStore {

    private final Map<String, Object> values;

    public LocalStore(Map<String, Object> defaults) {
        this.values = new HashMap<>(defaults);
    }
}
