/*
 * Map from class to ApiModel converter, guarded by a ReadWriteGuard. Lookups go through the
 * guard's read-locked call, and registration and reset go through its write-locked calls.
 * Subclasses reach the same guard through getGuard to coordinate their own work with these
 * operations.
 */
package app.registry;

import app.concurrent.ReadWriteGuard;

import data.network.ApiModel;

import java.util.HashMap;
import java.util.Map;

public abstract class ConverterRegistry implements Resettable {

    /**
     * Raw map keyed by Class; it is touched only inside guard calls.
     */
    private final Map converters = new HashMap<>();

    private final ReadWriteGuard guard = new ReadWriteGuard(false);

    private ApiModel findConverter(Class type) {
        return (ApiModel) converters.get(type);
    }

    /**
     * Returns the converter previously stored for the type, or null; registerConverter discards
     * that value.
     */
    private ApiModel storeConverter(Class type, ApiModel converter) {
        return (ApiModel) converters.put(type, converter);
    }

    public ApiModel getConverter(Class type) {
        return guard.readLocked(() -> findConverter(type));
    }

    protected final ReadWriteGuard getGuard() {
        return guard;
    }

    public void registerConverter(Class type, ApiModel converter) {
        guard.writeLocked(() -> storeConverter(type, converter));
    }

    @Override
    public void reset() {
        guard.runWriteLocked(converters::clear);
    }

}
