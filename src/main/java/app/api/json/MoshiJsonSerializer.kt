package app.api.json

import app.converter.Encoder
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Converts objects to their JSON representation using Moshi.
 */
class MoshiJsonSerializer(
    private val moshi: Moshi
) : Encoder {

    /**
     * @param o   the instance.
     * @param cls the class.
     * @return the JSON representation of [o]
     */
    override fun <T> encode(o: T, cls: Class<T>): String? {
        // Moshi caches adapters per type, so looking one up on every call is cheap.
        return moshi.adapter(cls).toJson(o)
    }

    /**
     * @param o    the instance.
     * @param type the type.
     * @return the JSON representation of [o]
     */
    fun <T> toJsonWithType(o: T, type: Type): String? {
        // Takes a Type rather than a Class so parameterized types such as lists can be encoded.
        return moshi.adapter<Any>(type).toJson(o)
    }
}
