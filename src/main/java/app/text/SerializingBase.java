package app.text;

public abstract class SerializingBase {

    /**
     * Volatile, so a serializer set on one thread is seen by toString on other threads.
     */
    private static volatile Serializer strings;

    public static void setToStringSerializer(Serializer strings) {
        SerializingBase.strings = strings;
    }

    /** Uses the installed serializer if there is one, otherwise the default toString(). */
    @Override
    public String toString() {
        // Read once into a local so a concurrent set cannot change it between the null check and
        // the call.
        Serializer strings = SerializingBase.strings;
        if (strings == null) {
            return super.toString();
        }

        return SafeStrings.toStringSafe(strings.serialize(SerializingBase.this, Object.class));
    }
}
