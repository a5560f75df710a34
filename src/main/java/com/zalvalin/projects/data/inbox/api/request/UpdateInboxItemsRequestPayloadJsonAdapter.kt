/*
 * Converts UpdateInboxItemsRequestPayload to and from JSON with fields all, excludeIds, ids and
 * meta, delegating booleans, long lists and Meta to adapters from the Moshi instance. fromJson
 * tracks in a mask which defaulted fields were present; meta has no default, so its absence or
 * null always fails. With every defaulted field present it calls the constructor directly,
 * otherwise it reflects on the Kotlin defaults constructor, caching it in constructorRef.
 */
package com.zalvalin.projects.data.inbox.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalvalin.projects.data.inbox.api.request.UpdateInboxItemsRequestPayload.Meta
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UpdateInboxItemsRequestPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateInboxItemsRequestPayload>() {
    /**
     * selectName returns each name's index here, and the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("all", "excludeIds", "ids", "meta")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "applyToAll")

    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter<List<Long>>(
      Types.newParameterizedType(
          List::class.java,
          Long::class.javaObjectType
      ),
      emptySet(),
      "excludeIds",
    )

    private val metaAdapter: JsonAdapter<Meta> =
        moshi.adapter<Meta>(Meta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<UpdateInboxItemsRequestPayload>? = null

    override fun fromJson(reader: JsonReader): UpdateInboxItemsRequestPayload {
        // The false start value is only a placeholder: if all is absent its mask bit stays set and
        // the defaults constructor substitutes true.
        var applyToAll: Boolean? = false
        var excludeIds: List<Long>? = null
        var ids: List<Long>? = null
        var meta: Meta? = null
        // Bits 0, 1 and 2 stand for all, excludeIds and ids; each is cleared when its name is
        // read, while meta has no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the first three fields throws, unlike a
                    // missing name, which falls back to the default.
                    applyToAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applyToAll", "all", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    excludeIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excludeIds", "excludeIds", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    ids = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three defaulted fields read gives 0xFFFFFFF8; for example {"ids":[1],"meta":{...}}
        // leaves 0xFFFFFFFB, so the reflective path supplies all=true and an empty excludeIds.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return UpdateInboxItemsRequestPayload(
                applyToAll = applyToAll!!,
                excludeIds = excludeIds as List<Long>,
                ids = ids as List<Long>,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: UpdateInboxItemsRequestPayload::class.java.getDeclaredConstructor(
                  Boolean::class.javaPrimitiveType,
                  List::class.java,
                  List::class.java,
                  Meta::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Meta is checked here too because the defaults constructor receives it as an ordinary
            // argument; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                applyToAll,
                excludeIds,
                ids,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateInboxItemsRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("all")
        // Every field is written, defaults included, so a payload built from the secondary
        // constructor still sends all=true and empty lists.
        booleanAdapter.toJson(writer, value_.applyToAll)
        writer.name("excludeIds")
        listOfLongAdapter.toJson(writer, value_.excludeIds)
        writer.name("ids")
        listOfLongAdapter.toJson(writer, value_.ids)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("UpdateInboxItemsRequestPayload")
            .append(')')
    }
}
