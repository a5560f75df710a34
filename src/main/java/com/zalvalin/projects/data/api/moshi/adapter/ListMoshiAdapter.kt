package com.zalvalin.projects.data.api.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import timber.log.Timber

/**
 * JSON adapter that doesn't throw exceptions when parsing malformed data in arrays.
 *
 * NOTE: If there are valid items, but some are malformed, we just ignore them.
 */
internal class ListMoshiAdapter<T>(private val elementAdapter: JsonAdapter<T>) : JsonAdapter<List<T>>() {

    private fun logIgnoredException(exception: JsonDataException) {
        Timber.w(exception, "Ignored exceptions during deserialisation of JSON")
    }

    /**
     * An element that throws JsonDataException is dropped, and the rest are kept: [1, "x", 3] read
     * as List<Long> gives [1, 3].
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): List<T>? {
        val list = ArrayList<T>()

        reader.beginArray()
        while (reader.hasNext()) {
            try {
                // Reading from a peeked copy leaves reader at the start of the element. The
                // skipValue below then always steps over exactly one element, whether parsing
                // worked or not.
                val peekedReader = reader.peekJson()
                elementAdapter.fromJson(peekedReader)?.also(list::add)
                    ?: throw JsonDataException("One of the items in a collection is null")
            } catch (exception: JsonDataException) {
                logIgnoredException(exception)
            }

            // Now actually advance the list
            reader.skipValue()
        }
        reader.endArray()

        return list
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, list: List<T>?) {
        when (list) {
            null -> writer.nullValue()
            else -> {
                writer.beginArray()
                for (element in list) {
                    elementAdapter.toJson(writer, element)
                }
                writer.endArray()
            }
        }
    }

    /**
     * Factory for creating new [ListMoshiAdapter] instances.
     */
    internal object ListFactory : JsonAdapter.Factory {

        /**
         * Matches List and any list type that an ArrayList can be assigned to, such as ArrayList,
         * whatever annotations the type carries.
         */
        private fun isListType(type: Type): Boolean {
            val rawType = Types.getRawType(type)
            return List::class.java.isAssignableFrom(rawType) && rawType.isAssignableFrom(ArrayList::class.java)
        }

        private fun createListAdapter(type: Type, moshi: Moshi): JsonAdapter<*> {
            // The element adapter is looked up by the full element type, type arguments included; a
            // raw List's element is a type variable, read as Any.
            val elementType = Types.collectionElementType(type, List::class.java)
            val adapter = moshi.adapter<Any>(if (elementType is TypeVariable<*>) Any::class.java else elementType)
            return ListMoshiAdapter(adapter)
        }

        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
            return when {
                // nullSafe lets a JSON null read as a null list instead of failing in beginArray.
                !isListType(type) -> null
                else -> createListAdapter(type, moshi).nullSafe()
            }
        }
    }
}
