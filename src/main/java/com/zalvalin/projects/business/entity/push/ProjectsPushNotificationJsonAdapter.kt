/*
 * Converts ProjectsPushNotification to and from a JSON object using Moshi. The constructor fetches
 * the delegate adapters once. fromJson collects each known key into a local, skips unknown keys,
 * then builds the object and fails if a required field never appeared. toJson writes every field
 * back under the same names.
 */
package com.zalvalin.projects.business.entity.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsPushNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectsPushNotification>() {

    /**
     * Each name's position here is the branch number matched in fromJson, so changing this order
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "body", "type", "extraInfo", "userId", "installationId"
    )

    /**
     * One Long adapter serves id, userId and installationId, and the nullable String adapter below
     * serves both title and body.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableExtraInfoAdapter: JsonAdapter<ProjectsPushNotification.ExtraInfo?> =
        moshi.adapter(ProjectsPushNotification.ExtraInfo::class.java, emptySet(), "extraInfo")

    /**
     * An explicit JSON null for id, type, userId or installationId throws at once. Title, body and
     * extraInfo may be null or absent and then stay null. If a key appears twice, the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader): ProjectsPushNotification {
        var id: Long? = null
        var title: String? = null
        var body: String? = null
        var type: String? = null
        var extraInfo: ProjectsPushNotification.ExtraInfo? = null
        var userId: Long? = null
        var installationId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> extraInfo = nullableExtraInfoAdapter.fromJson(reader)
                5 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                6 -> installationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installationId", "installationId", reader)
                -1 -> {
                    // Unknown key: skip both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared throws here, after the whole object has been read;
        // for example, input lacking installationId fails at that argument.
        return ProjectsPushNotification(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            body = body,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            extraInfo = extraInfo,
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            installationId = installationId ?: throw Util.missingProperty("installationId", "installationId", reader)
        )
    }

    /**
     * A null notification is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ProjectsPushNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to their adapters, so the writer's own null handling
        // decides how they appear in the output.
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("body"); nullableStringAdapter.toJson(writer, value.body)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("extraInfo"); nullableExtraInfoAdapter.toJson(writer, value.extraInfo)
        writer.name("userId"); longAdapter.toJson(writer, value.userId)
        writer.name("installationId"); longAdapter.toJson(writer, value.installationId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ProjectsPushNotification")
        append(')')
    }
}
