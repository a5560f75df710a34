/*
 * Converts ProjectResponse objects to and from JSON objects with Moshi, passing each property's
 * value to a per-type adapter fetched once from the Moshi instance when this adapter is built.
 * Reading matches each key against a fixed option table and keeps its value in a local. An Int
 * bitmask records which of five keys appeared: people, logoFromCompany, skipWeekends, starred and
 * tags. If all five appeared, the constructor is called directly; otherwise a lazily cached
 * reflective Constructor that also takes the mask is used. Writing emits all thirty keys in
 * option-table order, and option index, mask bit and constructor parameter position must stay
 * aligned.
 */
package com.zalvalin.projects.data.project.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.zalvalin.projects.business.entity.project.detail.ActivePages
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.category.api.response.CategoryInfo
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import java.lang.reflect.Constructor

/**
 * Holds no per-call state except the cached constructor, so one instance can serve every
 * ProjectResponse read and write made through the Moshi that built it.
 */
class ProjectResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectResponse>() {

    /**
     * Index order here is what fromJson's when-branches and mask bits rely on: "people" is index
     * 9, so its branch clears bit 9, and it is also the tenth constructor parameter. Inserting or
     * reordering a name shifts every later branch, bit and parameter.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "type", "category", "activePages", "description",
        "announcementHTML", "company", "projectOwnerId", "people", "logo",
        "logoFromCompany", "createdOn", "lastChangeOn", "dateArchived",
        "startDate", "endDate", "permissions", "defaultPrivacy",
        "privacyEnabled", "notifyEveryone", "replyByEmailEnabled",
        "showAnnouncement", "skipWeekends", "starred", "startPage",
        "overviewStartPage", "status", "subStatus", "tags"
    )

    /**
     * Shared by id and projectOwnerId; the trailing string only names the field in Moshi's error
     * messages, so reuse for another property is harmless.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )

    /**
     * Used for every non-null String property, including logo, defaultPrivacy, startPage,
     * overviewStartPage, status and subStatus, not just name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Same String type as stringAdapter; the two differ only in the Kotlin type, which decides
     * whether fromJson below treats a JSON null as an error or keeps it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    private val nullableCategoryInfoAdapter: JsonAdapter<CategoryInfo?> =
        moshi.adapter(CategoryInfo::class.java, emptySet(), "category")

    private val activePagesAdapter: JsonAdapter<ActivePages> = moshi.adapter(
        ActivePages::class.java, emptySet(), "activePages"
    )

    private val companyIncludedResponseAdapter: JsonAdapter<CompanyIncludedResponse> =
        moshi.adapter(CompanyIncludedResponse::class.java, emptySet(), "company")

    /**
     * Element type is the boxed Long because list elements are objects; a primitive long type here
     * would not describe the list's contents.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        ),
        emptySet(), "people"
    )

    /**
     * Boxed Boolean so that a JSON null can be stored as null, unlike booleanAdapter below, which
     * is keyed on the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "logoFromCompany"
    )

    private val permissionsAdapter: JsonAdapter<ProjectResponse.Permissions> =
        moshi.adapter(ProjectResponse.Permissions::class.java, emptySet(), "permissions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "privacyEnabled"
    )

    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Tag::class.java
        ),
        emptySet(), "tags"
    )

    /**
     * Looked up on the first read that needs the fallback and reused afterwards; volatile so a
     * constructor stored by one thread is visible to reads on others.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectResponse>? = null

    /**
     * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProjectResponse").append(')')
    }

    /**
     * Reads one JSON object in a single pass and reports missing required keys only after
     * endObject, so a document with an unknown key and a missing one fails on the missing key. A
     * required key present with an explicit null fails at once during the loop. If a key appears
     * twice, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProjectResponse {
        // Starts with all 32 bits set; each of the five optional keys clears its own bit when
        // read. The check after the loop compares against -1 with bits 9, 11, 23, 24 and 29
        // cleared, which is 0xde7ff5ff.
        var mask0 = -1

        // Each local stays null until its key is read, so null here means absent or, for nullable
        // properties, explicitly null.
        var id: Long? = null
        var name: String? = null
        var type: String? = null
        var category: CategoryInfo? = null
        var activePages: ActivePages? = null
        var description: String? = null
        var announcementHTML: String? = null
        var company: CompanyIncludedResponse? = null
        var projectOwnerId: Long? = null
        var people: List<Long>? = null
        var logo: String? = null
        var logoFromCompany: Boolean? = null
        var createdOn: String? = null
        var lastChangeOn: String? = null
        var dateArchived: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var permissions: ProjectResponse.Permissions? = null
        var defaultPrivacy: String? = null
        var privacyEnabled: Boolean? = null
        var notifyEveryone: Boolean? = null
        var replyByEmailEnabled: Boolean? = null
        var showAnnouncement: Boolean? = null
        var skipWeekends: Boolean? = null
        var starred: Boolean? = null
        var startPage: String? = null
        var overviewStartPage: String? = null
        var status: String? = null
        var subStatus: String? = null
        var tags: List<Tag>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the table index of a known key or -1 without consuming an unknown
            // name, which is why the -1 branch skips the name itself.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "id", "id",
                            reader
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "name", "name",
                            reader
                    )
                }
                // Nullable properties accept a JSON null and keep no mask bit, so absent and null
                // both end up passed as null.
                2 ->
                    type = nullableStringAdapter.fromJson(reader)
                3 ->
                    category = nullableCategoryInfoAdapter.fromJson(reader)
                4 -> {
                    activePages = activePagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "activePages", "activePages", reader
                    )
                }
                5 ->
                    description = nullableStringAdapter.fromJson(reader)
                6 ->
                    announcementHTML = nullableStringAdapter.fromJson(reader)
                7 -> {
                    company = companyIncludedResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "company", "company", reader
                    )
                }
                8 -> {
                    projectOwnerId = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "projectOwnerId", "projectOwnerId", reader
                    )
                }
                9 -> {
                    people = listOfLongAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "people", "people", reader
                    )
                    // Cleared only after a non-null value is read, so the bit stays set only when
                    // "people" is absent; an explicit null throws above instead.
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    logo = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "logo", "logo",
                            reader
                    )
                }
                11 -> {
                    // Clears the bit even when the value is JSON null, so an explicit null is
                    // passed through as null rather than replaced by the default used when the key
                    // is absent.
                    logoFromCompany = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 ->
                    createdOn = nullableStringAdapter.fromJson(reader)
                13 ->
                    lastChangeOn = nullableStringAdapter.fromJson(reader)
                14 ->
                    dateArchived = nullableStringAdapter.fromJson(reader)
                15 ->
                    startDate = nullableStringAdapter.fromJson(reader)
                16 ->
                    endDate = nullableStringAdapter.fromJson(reader)
                17 -> {
                    permissions = permissionsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "permissions",
                            "permissions",
                            reader
                    )
                }
                18 -> {
                    defaultPrivacy = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "defaultPrivacy",
                            "defaultPrivacy",
                            reader
                    )
                }
                19 -> {
                    privacyEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "privacyEnabled",
                            "privacyEnabled",
                            reader
                    )
                }
                20 -> {
                    notifyEveryone = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "notifyEveryone",
                            "notifyEveryone",
                            reader
                    )
                }
                21 -> {
                    replyByEmailEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "replyByEmailEnabled",
                            "replyByEmailEnabled",
                            reader
                    )
                }
                22 -> {
                    showAnnouncement = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "showAnnouncement",
                            "showAnnouncement",
                            reader
                    )
                }
                23 -> {
                    skipWeekends = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    starred = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    startPage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "startPage", "startPage",
                            reader
                    )
                }
                26 -> {
                    overviewStartPage = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                    "overviewStartPage", "overviewStartPage", reader
                            )
                }
                27 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "status", "status",
                            reader
                    )
                }
                28 -> {
                    subStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "subStatus", "subStatus", reader
                    )
                }
                29 -> {
                    tags = nullableListOfTagAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested objects
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run before building the result so the reader is left positioned after this object
        // whatever path follows.
        reader.endObject()
        // All parameters with defaults were present, so the primary constructor can be used.
        if (mask0 == 0xde7ff5ff.toInt()) {
            // The cast on people only widens the nullable local; it cannot fail here because bit 9
            // is clear only after a non-null list was stored.
            @Suppress("UNCHECKED_CAST") return ProjectResponse(
                    id = id ?: throw missingProperty("id", "id", reader),
                    name = name ?: throw missingProperty("name", "name", reader),
                    type = type,
                    category = category,
                    activePages = activePages ?: throw missingProperty(
                            "activePages", "activePages", reader
                    ),
                    description = description,
                    announcementHTML = announcementHTML,
                    company = company ?: throw missingProperty("company", "company", reader),
                    projectOwnerId = projectOwnerId
                            ?: throw missingProperty(
                                    "projectOwnerId", "projectOwnerId",
                                    reader
                            ),
                    people = people as List<Long>,
                    logo = logo ?: throw missingProperty("logo", "logo", reader),
                    logoFromCompany = logoFromCompany,
                    createdOn = createdOn,
                    lastChangeOn = lastChangeOn,
                    dateArchived = dateArchived,
                    startDate = startDate,
                    endDate = endDate,
                    permissions = permissions ?: throw missingProperty("permissions", "permissions", reader),
                    defaultPrivacy = defaultPrivacy ?: throw missingProperty("defaultPrivacy", "defaultPrivacy", reader),
                    privacyEnabled = privacyEnabled ?: throw missingProperty("privacyEnabled", "privacyEnabled", reader),
                    notifyEveryone = notifyEveryone ?: throw missingProperty("notifyEveryone", "notifyEveryone", reader),
                    replyByEmailEnabled = replyByEmailEnabled ?: throw missingProperty("replyByEmailEnabled", "replyByEmailEnabled", reader),
                    showAnnouncement = showAnnouncement ?: throw missingProperty("showAnnouncement", "showAnnouncement", reader),
                    skipWeekends = skipWeekends,
                    starred = starred,
                    startPage = startPage ?: throw missingProperty("startPage", "startPage", reader),
                    overviewStartPage = overviewStartPage
                            ?: throw missingProperty(
                                    "overviewStartPage", "overviewStartPage",
                                    reader
                            ),
                    status = status ?: throw missingProperty("status", "status", reader),
                    subStatus = subStatus ?: throw missingProperty("subStatus", "subStatus", reader),
                    tags = tags
            )
        }

        // Reflection fallback.
        var constructor: Constructor<ProjectResponse>? = constructorRef
        // The lookup's parameter list mirrors the primary constructor in order, plus a trailing
        // Int mask and the marker type, which is the form Kotlin provides for calls with default
        // arguments.
        if (constructor == null) {
            // getDeclaredConstructor throws NoSuchMethodException if these types stop matching
            // ProjectResponse's parameters, for example after a property's type or nullability
            // changes.
            constructor = ProjectResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, CategoryInfo::class.java,
                    ActivePages::class.java, String::class.java, String::class.java,
                    CompanyIncludedResponse::class.java, Long::class.javaPrimitiveType,
                    List::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    ProjectResponse.Permissions::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Stored only after a successful lookup, so a failure is retried on the next read
            // instead of being cached.
            constructorRef = constructor
        }
        // Passes the locals in parameter order, then mask0 and null for the marker. Each set bit
        // for a parameter with a default makes that default replace the passed value. For example,
        // with only "starred" absent, mask0 is 0xdffff5ff | …, so starred takes its default while
        // the other four use the read values.
        return constructor.newInstance(
                id
                        ?: throw missingProperty("id", "id", reader), name
                        ?: throw missingProperty("name", "name", reader), type, category, activePages
                        ?: throw missingProperty("activePages", "activePages", reader),
                description, announcementHTML, company
                        ?: throw missingProperty("company", "company", reader), projectOwnerId
                        ?: throw missingProperty("projectOwnerId", "projectOwnerId", reader), people, logo
                        ?: throw missingProperty("logo", "logo", reader), logoFromCompany, createdOn,
                lastChangeOn, dateArchived, startDate, endDate,
                permissions ?: throw missingProperty("permissions", "permissions", reader),
                defaultPrivacy ?: throw missingProperty("defaultPrivacy", "defaultPrivacy", reader),
                privacyEnabled ?: throw missingProperty(
                        "privacyEnabled", "privacyEnabled",
                        reader
                ), notifyEveryone ?: throw missingProperty("notifyEveryone", "notifyEveryone", reader),
                replyByEmailEnabled ?: throw missingProperty(
                        "replyByEmailEnabled", "replyByEmailEnabled", reader
                ),
                showAnnouncement ?: throw missingProperty("showAnnouncement", "showAnnouncement", reader),
                skipWeekends, starred, startPage ?: throw missingProperty("startPage", "startPage", reader),
                overviewStartPage ?: throw missingProperty(
                        "overviewStartPage", "overviewStartPage",
                        reader
                ),
                status ?: throw missingProperty("status", "status", reader), subStatus ?: throw missingProperty(
                "subStatus", "subStatus", reader
        ), tags, mask0, /* DefaultConstructorMarker */
                null
        )
    }

    /**
     * Emits keys in the same order as the options table and never omits a key on its own. Whether
     * a null-valued key is written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectResponse?) {
        // Adapters wrapped with nullSafe() write a JSON null before reaching here, so only a
        // direct call with null gets this exception.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Non-null properties go through stringAdapter, booleanAdapter and the others without
        // checks because the ProjectResponse type already rules out null for them.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("category")
        nullableCategoryInfoAdapter.toJson(writer, value_.category)
        writer.name("activePages")
        activePagesAdapter.toJson(writer, value_.activePages)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("announcementHTML")
        nullableStringAdapter.toJson(writer, value_.announcementHTML)
        writer.name("company")
        companyIncludedResponseAdapter.toJson(writer, value_.company)
        writer.name("projectOwnerId")
        longAdapter.toJson(writer, value_.projectOwnerId)
        writer.name("people")
        listOfLongAdapter.toJson(writer, value_.people)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("logoFromCompany")
        nullableBooleanAdapter.toJson(writer, value_.logoFromCompany)
        writer.name("createdOn")
        nullableStringAdapter.toJson(writer, value_.createdOn)
        writer.name("lastChangeOn")
        nullableStringAdapter.toJson(writer, value_.lastChangeOn)
        writer.name("dateArchived")
        nullableStringAdapter.toJson(writer, value_.dateArchived)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.name("defaultPrivacy")
        stringAdapter.toJson(writer, value_.defaultPrivacy)
        writer.name("privacyEnabled")
        booleanAdapter.toJson(writer, value_.privacyEnabled)
        writer.name("notifyEveryone")
        booleanAdapter.toJson(writer, value_.notifyEveryone)
        writer.name("replyByEmailEnabled")
        booleanAdapter.toJson(writer, value_.replyByEmailEnabled)
        writer.name("showAnnouncement")
        booleanAdapter.toJson(writer, value_.showAnnouncement)
        writer.name("skipWeekends")
        nullableBooleanAdapter.toJson(writer, value_.skipWeekends)
        writer.name("starred")
        nullableBooleanAdapter.toJson(writer, value_.starred)
        writer.name("startPage")
        stringAdapter.toJson(writer, value_.startPage)
        writer.name("overviewStartPage")
        stringAdapter.toJson(writer, value_.overviewStartPage)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("subStatus")
        stringAdapter.toJson(writer, value_.subStatus)
        writer.name("tags")
        // tags may be null and is written through the nullable list adapter, so a response read
        // without "tags" round-trips as whatever value the constructor default produced.
        nullableListOfTagAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
