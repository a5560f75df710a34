/*
 * Turns any object, including null, into a short display string, choosing the form by its runtime
 * type; describe simply delegates to describeSafely.
 */
package app.observable;

public final class ObjectDescriber {
    public static final String describe(Object object) {
        return describeSafely(object);
    }

    private static final String describeSafely(Object object) {
        String result;
        if (object == null) result = "null";
        else if (object instanceof String) result = (String) object;
        else if (object instanceof Integer ||
                object instanceof Float ||
                object instanceof Long ||
                object instanceof Double ||
                object instanceof Byte ||
                object instanceof Boolean) result = object.toString();
        else if (object instanceof ObservableModel) {
            ObservableModel handle = (ObservableModel) object;
            result = handle.getClass().getSimpleName() + ":" + handle.getId();
        } else result = object.getClass().getSimpleName() + ":" + object.hashCode();
        return result;
    }
}
