/*
 * Implements Serializer by delegating to MoshiJsonSerializer.toJsonWithType with the caller's
 * Type. The result then passes through SafeStrings.toStringSafe before it is returned.
 */
package app.api.json;

import app.text.SafeStrings;
import app.text.Serializer;

import java.lang.reflect.Type;

public class MoshiObjectSerializer implements Serializer {
    private final MoshiJsonSerializer encoder;

    public MoshiObjectSerializer(MoshiJsonSerializer encoder) {
        this.encoder = encoder;
    }

    @Override public <T> String serialize(T payload, Type type) {
        return SafeStrings.toStringSafe(encoder.toJsonWithType(payload, type));
    }
}
