/*
 * Moshi adapter that maps DraftTaskInfoData to and from a flat JSON object keyed by its property
 * names. fromJson matches each key against a fixed options table and keeps values in nullable
 * locals. After the object closes, it checks that every non-null property arrived. When
 * parentTaskName was present it calls the primary constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor, found by reflection and cached in constructorRef. toJson writes
 * all ten properties through the same delegate adapters.
 */
package com.zalvalin.projects.business.entity.task.creator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftTaskInfoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DraftTaskInfoData>() {

    /**
     * Key order fixes the indices that selectName returns, so entry n must match branch n in
     * fromJson; reordering one without the other stores values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentTaskName", "taskListName",
        "projectName", "createdById", "createdByFirstName", "createdByLastName", "createdByAvatarUrl",
        "companyId", "companyName", "isInOwnerCompany")

    /**
     * Delegates are resolved once from the supplied Moshi; stringAdapter and nullableStringAdapter
     * request the same String type, and only their call sites decide whether a null result is
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "parentTaskName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "taskListName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdById")

    /**
     * javaObjectType requests boxed Boolean, so a JSON null can come back as null for this
     * optional flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isInOwnerCompany")

    /**
     * Caches the reflective defaults constructor across calls; volatile so a value stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<DraftTaskInfoData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DraftTaskInfoData)"

    /**
     * Ignores unknown keys, and keeps the last value when a key repeats.
     */
    override fun fromJson(reader: JsonReader): DraftTaskInfoData {
        // Bit 0 cleared means parentTaskName was read and its default must not be applied
        var localInt = -1
        var parentTaskName: String? = null
        var taskListName: String? = null
        var projectName: String? = null
        var createdById: Long? = null
        var createdByFirstName: String? = null
        var createdByLastName: String? = null
        var createdByAvatarUrl: String? = null
        var companyId: Long? = null
        var companyName: String? = null
        var isInOwnerCompany: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of a known key and -1 for any other, consuming the name
            // only in the first case.
            when (reader.selectName(options)) {
                0 -> {
                    parentTaskName = nullableStringAdapter.fromJson(reader)
                    // Example: -1 (0xFFFFFFFF) AND 0xFFFFFFFE gives -2; an explicit null still
                    // counts as present and stays null.
                    localInt = localInt and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null fails here at once, while a missing key is reported
                    // only after the object has ended.
                    taskListName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taskListName", "taskListName", reader)
                }
                2 -> {
                    projectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "projectName", "projectName", reader)
                }
                3 -> {
                    createdById = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdById", "createdById", reader)
                }
                4 -> {
                    createdByFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdByFirstName", "createdByFirstName", reader)
                }
                5 -> {
                    createdByLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdByLastName", "createdByLastName", reader)
                }
                6 -> {
                    createdByAvatarUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyId", "companyId", reader)
                }
                8 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyName", "companyName", reader)
                }
                9 -> {
                    isInOwnerCompany = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 means only bit 0, the single defaulted parameter, was cleared; with parentTaskName
        // absent the mask stays -1 and the else branch runs.
        if (localInt == -2) {
            // Every defaulted property was present, so the primary constructor can be used directly
            return DraftTaskInfoData(parentTaskName, taskListName ?: throw
                Util.missingProperty("taskListName", "taskListName", reader), projectName
                ?: throw Util.missingProperty("projectName", "projectName", reader),
                createdById ?: throw Util.missingProperty("createdById", "createdById", reader),
                createdByFirstName ?: throw Util.missingProperty("createdByFirstName",
                    "createdByFirstName", reader), createdByLastName ?: throw
                Util.missingProperty("createdByLastName", "createdByLastName", reader),
                createdByAvatarUrl, companyId ?: throw Util.missingProperty("companyId",
                        "companyId", reader), companyName ?: throw
                Util.missingProperty("companyName", "companyName", reader), isInOwnerCompany)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                // The synthetic constructor takes the ten properties, an Int mask whose set bits
                // mark parameters to default, and a marker argument; these types must match
                // exactly or the lookup throws.
                ctor = DraftTaskInfoData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                constructorRef = ctor
            }

            // Twelve slots: ten properties in declaration order, then the mask, then the marker,
            // which is passed as null.
            val localObjArray = arrayOfNulls<Any?>(12)
            localObjArray[0] = parentTaskName
            localObjArray[1] = taskListName ?: throw Util.missingProperty("taskListName",
                "taskListName", reader)
            localObjArray[2] = projectName ?: throw Util.missingProperty("projectName",
                "projectName", reader)
            localObjArray[3] = createdById ?: throw Util.missingProperty("createdById",
                "createdById", reader)
            localObjArray[4] = createdByFirstName ?: throw Util.missingProperty(
                "createdByFirstName", "createdByFirstName", reader)
            localObjArray[5] = createdByLastName ?: throw Util.missingProperty(
                "createdByLastName", "createdByLastName", reader)
            localObjArray[6] = createdByAvatarUrl
            localObjArray[7] = companyId ?: throw Util.missingProperty("companyId", "companyId",
                reader)
            localObjArray[8] = companyName ?: throw Util.missingProperty("companyName",
                "companyName", reader)
            localObjArray[9] = isInOwnerCompany
            // With mask -1, bit 0 is set, so the constructor substitutes parentTaskName's default;
            // the other set bits fall on parameters that have no defaults to apply.
            localObjArray[10] = localInt
            localObjArray[11] = null
            return ctor.newInstance(*localObjArray)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DraftTaskInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        // Each name is written before its value; with a writer that does not serialize nulls, a
        // null value drops its name too, so parentTaskName, createdByAvatarUrl and
        // isInOwnerCompany may be missing from the output.
        writer.name("parentTaskName")

        nullableStringAdapter.toJson(writer, value_.parentTaskName)
        writer.name("taskListName")
        stringAdapter.toJson(writer, value_.taskListName)
        writer.name("projectName")
        stringAdapter.toJson(writer, value_.projectName)
        writer.name("createdById")
        longAdapter.toJson(writer, value_.createdById)
        writer.name("createdByFirstName")
        stringAdapter.toJson(writer, value_.createdByFirstName)
        writer.name("createdByLastName")
        stringAdapter.toJson(writer, value_.createdByLastName)
        writer.name("createdByAvatarUrl")
        nullableStringAdapter.toJson(writer, value_.createdByAvatarUrl)
        writer.name("companyId")
        longAdapter.toJson(writer, value_.companyId)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("isInOwnerCompany")
        nullableBooleanAdapter.toJson(writer, value_.isInOwnerCompany)
        writer.endObject()
    }
}
