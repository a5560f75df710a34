/*
 * Converts PendingDraftTask to and from a JSON object keyed temporaryEntityId, task and info. Each
 * field has its own delegate adapter, fetched from Moshi once at construction. fromJson matches
 * each name to an index in options, stores the value in a nullable local, and builds the object
 * only after the closing brace. toJson writes the three fields in a fixed order.
 */
package com.zalvalin.projects.business.entity.pending.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.business.entity.task.creator.DraftTaskInfoData
import com.squareup.moshi.internal.Util

// THIS CODE WAS PRODUCED BY MOSHI CODE-GEN
class PendingDraftTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PendingDraftTask>() {

    /**
     * The index order (0 temporaryEntityId, 1 task, 2 info) must match the branches in fromJson,
     * or values go to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("temporaryEntityId", "task", "info")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "temporaryEntityId")

    private val draftTaskAdapter: JsonAdapter<DraftTask> =
        moshi.adapter(
            DraftTask::class.java,
            emptySet(),
            "task"
        )

    private val draftTaskInfoDataAdapter: JsonAdapter<DraftTaskInfoData> =
        moshi.adapter(
            DraftTaskInfoData::class.java,
            emptySet(),
            "info"
        )

    override fun fromJson(reader: JsonReader): PendingDraftTask {
        return reader.run {
            beginObject()
            var temporaryEntityId: Long? = null
            var task: DraftTask? = null
            var info: DraftTaskInfoData? = null
            while (hasNext()) {
                // If a key repeats, the later value overwrites the earlier one.
                when (selectName(options)) {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails later with missingProperty.
                    0 ->
                        temporaryEntityId =
                            longAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "temporaryEntityId",
                                "temporaryEntityId",
                                this
                            )
                    1 ->
                        task =
                            draftTaskAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "task",
                                "task",
                                this
                            )
                    2 ->
                        info =
                            draftTaskInfoDataAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "info",
                                "info",
                                this
                            )
                    -1 -> {
                        // selectName leaves an unmatched name unread, so both name and value must
                        // be consumed before the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // All three keys are required; any absent one throws instead of yielding a partial
            // object.
            PendingDraftTask(
                temporaryEntityId ?: throw Util.missingProperty(
                    "temporaryEntityId",
                    "temporaryEntityId",
                    this
                ),
                task ?: throw Util.missingProperty("task", "task", this),
                info ?: throw Util.missingProperty("info", "info", this)
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PendingDraftTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("temporaryEntityId")
            // This write order is fixed, though fromJson accepts the keys in any order.
            longAdapter.toJson(this, value_.temporaryEntityId)
            name("task")
            draftTaskAdapter.toJson(this, value_.task)
            name("info")
            draftTaskInfoDataAdapter.toJson(this, value_.info)
            endObject()
        }
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(PendingDraftTask): 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PendingDraftTask").append(')')
    }
}
