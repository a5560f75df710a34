/*
 * Reads and writes the JSON form of a person record with Moshi's streaming JsonReader and
 * JsonWriter, turning one JSON object into a PersonResponse and back again. The constructor looks
 * up one delegate adapter per value type from the given Moshi instance, and every call in both
 * directions reuses them. Reading matches each key against a fixed name table by index and keeps
 * each value in a local variable. The PersonResponse is built only after the whole object is
 * consumed, and the read fails if a required value is null or absent. Writing emits every
 * property, one name then its value, in the same order as the name table.
 */
package com.zalvalin.projects.data.people.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvalin.projects.data.people.api.response.PersonResponse.Permissions
import com.zalvalin.projects.data.people.api.response.PersonResponse.Social

/**
 * Holds no per-call state. All fields are set once in the constructor, and each fromJson or toJson
 * call works only on its own locals and the reader or writer passed in, so one instance can be
 * reused for many documents.
 */
class PersonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonResponse>() {
    /**
     * Key table for selectName. The position of each name is the index matched by the when
     * branches in fromJson, so "id" is 0 and "social" is 47. Inserting, removing or reordering a
     * name shifts every later index and must be mirrored in fromJson, or values land in the wrong
     * variables. The table is built once and shared by all reads.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "userName",
        "emailAddress",
        "firstName",
        "lastName",
        "avatarUrl",
        "companyId",
        "companyName",
        "inOwnerCompany",
        "deleted",
        "userType",
        "userInvitedStatus",
        "administrator",
        "siteOwner",
        "hasAccessToNewProjects",
        "permissions",
        "createdAt",
        "lastActive",
        "lastLogin",
        "lastChangedOn",
        "loginCount",
        "privateNotesText",
        "projects",
        "addressCountry",
        "twitter",
        "useShorthandDurations",
        "profile",
        "profileText",
        "phoneNumberOffice",
        "phoneNumberOfficeExt",
        "phoneNumberMobile",
        "imService",
        "imHandle",
        "addressZip",
        "phoneNumberFax",
        "addressCity",
        "phoneNumberHome",
        "addressState",
        "notes",
        "address",
        "addressLine2",
        "addressLine1",
        "textFormat",
        "emailAlt1",
        "emailAlt2",
        "emailAlt3",
        "social",
    )

    /**
     * Shared by id and companyId. The last argument of moshi.adapter only gives Moshi a field name
     * for its error messages, so "id" here does not bind this adapter to that property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Used for every required text property, such as title, emailAddress, the names, userType and
     * createdAt. Non-null results are enforced by the checks in fromJson, not by the adapter
     * itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Requested with the same String class as stringAdapter. The separate field marks the
     * properties whose results may be null and are passed through unchecked, such as userName,
     * avatarUrl and the contact fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userName")

    /**
     * Backs the six required flags: inOwnerCompany, deleted, administrator, siteOwner,
     * hasAccessToNewProjects and useShorthandDurations.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "inOwnerCompany")

    /**
     * Delegates the nested permissions object to whatever adapter Moshi holds for the Permissions
     * type. A null result is rejected in fromJson.
     */
    private val permissionsAdapter: JsonAdapter<Permissions> =
        moshi.adapter(Permissions::class.java, emptySet(), "permissions")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type rather than primitive int. This
     * matches the nullable Int? variable, so loginCount can be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "loginCount",
        )

    /**
     * Types.newParameterizedType builds the runtime type List<Long>, so Moshi returns a collection
     * adapter. The element type uses boxed Long because generic type arguments cannot be
     * primitive. The whole list may be null.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter<List<Long>?>(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "projects",
        )

    /**
     * Address is the only nested object here that is optional: whatever this adapter returns, null
     * included, goes into the PersonResponse unchanged.
     */
    private val nullableAddressAdapter: JsonAdapter<PersonResponse.Address?> =
        moshi.adapter(PersonResponse.Address::class.java, emptySet(), "address")

    /**
     * Social is required. Both a null from this adapter and an absent key end in an exception in
     * fromJson.
     */
    private val socialAdapter: JsonAdapter<Social> = moshi.adapter(Social::class.java, emptySet(), "social")

    /**
     * Consumes exactly one JSON object from the reader. A required key that is present with a null
     * value fails at once with unexpectedNull. A required key that never appears is caught after
     * endObject by missingProperty. Both errors carry the property name and the reader's path. For
     * {"id":1,"title":null} reading stops in the title branch with unexpectedNull, while {"id":1}
     * reaches the constructor call and fails with missingProperty for title.
     */
    override fun fromJson(reader: JsonReader): PersonResponse {
        // Every local starts as null, including those for non-null properties, so null means "not
        // seen yet" until the whole object has been read.
        var id: Long? = null
        var title: String? = null
        var userName: String? = null
        var emailAddress: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var avatarUrl: String? = null
        var companyId: Long? = null
        var companyName: String? = null
        var inOwnerCompany: Boolean? = null
        var deleted: Boolean? = null
        var userType: String? = null
        var userInvitedStatus: String? = null
        var administrator: Boolean? = null
        var siteOwner: Boolean? = null
        var hasAccessToNewProjects: Boolean? = null
        var permissions: Permissions? = null
        var createdAt: String? = null
        var lastActive: String? = null
        var lastLogin: String? = null
        var lastChangedOn: String? = null
        var loginCount: Int? = null
        var privateNotesText: String? = null
        var projects: List<Long>? = null
        var addressCountry: String? = null
        var twitter: String? = null
        var useShorthandDurations: Boolean? = null
        var profile: String? = null
        var profileText: String? = null
        var phoneNumberOffice: String? = null
        var phoneNumberOfficeExt: String? = null
        var phoneNumberMobile: String? = null
        var imService: String? = null
        var imHandle: String? = null
        var addressZip: String? = null
        var phoneNumberFax: String? = null
        var addressCity: String? = null
        var phoneNumberHome: String? = null
        var addressState: String? = null
        var notes: String? = null
        var address: PersonResponse.Address? = null
        var addressLine2: String? = null
        var addressLine1: String? = null
        var textFormat: String? = null
        var emailAlt1: String? = null
        var emailAlt2: String? = null
        var emailAlt3: String? = null
        var social: Social? = null
        var nameIndex: Int
        // The reader must be positioned at the start of an object; any other token makes
        // beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the next key in options, or -1 when the key is not in the
            // table. A matched name is already consumed, so the branch can read the value
            // directly.
            nameIndex = reader.selectName(this@PersonResponseJsonAdapter.options)
            when (nameIndex) {
                0
                -> {
                    // If a key occurs twice, each read overwrites the variable, so the last value
                    // in the object wins. This holds for every branch.
                    id = longAdapter.fromJson(reader)
                    // Turns a JSON null for a required property into an error at the point of
                    // reading, before any later keys are processed.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                1
                -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }

                2
                -> {
                    // Optional: a JSON null and an absent key both leave userName null, so the two
                    // cases cannot be told apart afterwards.
                    userName = nullableStringAdapter.fromJson(reader)
                }

                3
                -> {
                    emailAddress = stringAdapter.fromJson(reader)
                    if (emailAddress == null) {
                        throw unexpectedNull("emailAddress", "emailAddress", reader)
                    }
                }

                4
                -> {
                    // firstName and lastName are both required, so an object holding only a
                    // userName is rejected.
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw unexpectedNull("firstName", "firstName", reader)
                    }
                }

                5
                -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw unexpectedNull("lastName", "lastName", reader)
                    }
                }

                6
                -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                }

                7
                -> {
                    // companyId goes through the same adapter and the same two null checks as id.
                    companyId = longAdapter.fromJson(reader)
                    if (companyId == null) {
                        throw unexpectedNull("companyId", "companyId", reader)
                    }
                }

                8
                -> {
                    companyName = stringAdapter.fromJson(reader)
                    if (companyName == null) {
                        throw unexpectedNull("companyName", "companyName", reader)
                    }
                }

                9
                -> {
                    inOwnerCompany = booleanAdapter.fromJson(reader)
                    if (inOwnerCompany == null) {
                        throw unexpectedNull("inOwnerCompany", "inOwnerCompany", reader)
                    }
                }

                10
                -> {
                    deleted = booleanAdapter.fromJson(reader)
                    if (deleted == null) {
                        throw unexpectedNull("deleted", "deleted", reader)
                    }
                }

                11
                -> {
                    // userType and userInvitedStatus are taken as any non-null string; nothing
                    // here checks them against a set of allowed values.
                    userType = stringAdapter.fromJson(reader)
                    if (userType == null) {
                        throw unexpectedNull("userType", "userType", reader)
                    }
                }

                12
                -> {
                    userInvitedStatus = stringAdapter.fromJson(reader)
                    if (userInvitedStatus == null) {
                        throw unexpectedNull("userInvitedStatus", "userInvitedStatus", reader)
                    }
                }

                13
                -> {
                    administrator = booleanAdapter.fromJson(reader)
                    if (administrator == null) {
                        throw unexpectedNull("administrator", "administrator", reader)
                    }
                }

                14
                -> {
                    siteOwner = booleanAdapter.fromJson(reader)
                    if (siteOwner == null) {
                        throw unexpectedNull("siteOwner", "siteOwner", reader)
                    }
                }

                15
                -> {
                    hasAccessToNewProjects = booleanAdapter.fromJson(reader)
                    if (hasAccessToNewProjects == null) {
                        throw unexpectedNull("hasAccessToNewProjects", "hasAccessToNewProjects", reader)
                    }
                }

                16
                -> {
                    // The Permissions adapter consumes the whole nested object before this loop
                    // moves on to the next key.
                    permissions = permissionsAdapter.fromJson(reader)
                    if (permissions == null) {
                        throw unexpectedNull("permissions", "permissions", reader)
                    }
                }

                17
                -> {
                    // createdAt is required but stays a plain string. No date parsing happens
                    // here, so any format in the input is passed on unchanged.
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw unexpectedNull("createdAt", "createdAt", reader)
                    }
                }

                18
                -> {
                    // lastActive, lastLogin and lastChangedOn are optional strings, with no date
                    // parsing, unlike the required createdAt.
                    lastActive = nullableStringAdapter.fromJson(reader)
                }

                19
                -> {
                    lastLogin = nullableStringAdapter.fromJson(reader)
                }

                20
                -> {
                    lastChangedOn = nullableStringAdapter.fromJson(reader)
                }

                21
                -> {
                    // A JSON null or an absent key leaves loginCount null rather than 0.
                    loginCount = nullableIntAdapter.fromJson(reader)
                }

                22
                -> {
                    privateNotesText = nullableStringAdapter.fromJson(reader)
                }

                23
                -> {
                    // An empty JSON array gives an empty list, while null or an absent key gives
                    // null.
                    projects = nullableListOfLongAdapter.fromJson(reader)
                }

                24
                -> {
                    addressCountry = nullableStringAdapter.fromJson(reader)
                }

                25
                -> {
                    twitter = nullableStringAdapter.fromJson(reader)
                }

                26
                -> {
                    // Required even though it sits among optional fields, so an object without
                    // this flag fails.
                    useShorthandDurations = booleanAdapter.fromJson(reader)
                    if (useShorthandDurations == null) {
                        throw unexpectedNull("useShorthandDurations", "useShorthandDurations", reader)
                    }
                }

                27
                -> {
                    profile = nullableStringAdapter.fromJson(reader)
                }

                28
                -> {
                    profileText = nullableStringAdapter.fromJson(reader)
                }

                29
                -> {
                    // The phone, messaging and address-part fields from here to addressLine1 are
                    // all optional strings taken as they come, with no format checks.
                    phoneNumberOffice = nullableStringAdapter.fromJson(reader)
                }

                30
                -> {
                    phoneNumberOfficeExt = nullableStringAdapter.fromJson(reader)
                }

                31
                -> {
                    phoneNumberMobile = nullableStringAdapter.fromJson(reader)
                }

                32
                -> {
                    imService = nullableStringAdapter.fromJson(reader)
                }

                33
                -> {
                    imHandle = nullableStringAdapter.fromJson(reader)
                }

                34
                -> {
                    addressZip = nullableStringAdapter.fromJson(reader)
                }

                35
                -> {
                    phoneNumberFax = nullableStringAdapter.fromJson(reader)
                }

                36
                -> {
                    addressCity = nullableStringAdapter.fromJson(reader)
                }

                37
                -> {
                    phoneNumberHome = nullableStringAdapter.fromJson(reader)
                }

                38
                -> {
                    addressState = nullableStringAdapter.fromJson(reader)
                }

                39
                -> {
                    notes = nullableStringAdapter.fromJson(reader)
                }

                40
                -> {
                    // The nested address object and the flat addressLine1, addressLine2,
                    // addressCity, addressState, addressZip and addressCountry keys are read
                    // independently; nothing here reconciles them.
                    address = nullableAddressAdapter.fromJson(reader)
                }

                41
                -> {
                    addressLine2 = nullableStringAdapter.fromJson(reader)
                }

                42
                -> {
                    addressLine1 = nullableStringAdapter.fromJson(reader)
                }

                43
                -> {
                    // Required, unlike the optional fields around it, so its absence fails the
                    // whole read.
                    textFormat = stringAdapter.fromJson(reader)
                    if (textFormat == null) {
                        throw unexpectedNull("textFormat", "textFormat", reader)
                    }
                }

                44
                -> {
                    emailAlt1 = nullableStringAdapter.fromJson(reader)
                }

                45
                -> {
                    emailAlt2 = nullableStringAdapter.fromJson(reader)
                }

                46
                -> {
                    emailAlt3 = nullableStringAdapter.fromJson(reader)
                }

                47
                -> {
                    // The last table entry, index 47. A new key added to options after it needs a
                    // branch numbered 48.
                    social = socialAdapter.fromJson(reader)
                    if (social == null) {
                        throw unexpectedNull("social", "social", reader)
                    }
                }

                -1
                -> {
                    // For a key not in options, selectName consumed nothing, so skipName drops the
                    // name and skipValue drops its value, including a whole nested object or
                    // array. Unknown keys are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the result is built, leaving the reader just past this
        // object for whatever the caller reads next.
        reader.endObject()
        // The elvis throws run in argument order. When several required keys are absent, the error
        // names the first listed here, for example id before title.
        return PersonResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            userName = userName,
            emailAddress =
            emailAddress ?: throw missingProperty("emailAddress", "emailAddress", reader),
            firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
            avatarUrl = avatarUrl,
            companyId = companyId ?: throw missingProperty("companyId", "companyId", reader),
            companyName =
            companyName ?: throw missingProperty("companyName", "companyName", reader),
            inOwnerCompany =
            inOwnerCompany
                ?: throw missingProperty("inOwnerCompany", "inOwnerCompany", reader),
            deleted = deleted ?: throw missingProperty("deleted", "deleted", reader),
            userType = userType ?: throw missingProperty("userType", "userType", reader),
            userInvitedStatus =
            userInvitedStatus
                ?: throw missingProperty("userInvitedStatus", "userInvitedStatus", reader),
            administrator =
            administrator
                ?: throw missingProperty("administrator", "administrator", reader),
            siteOwner = siteOwner ?: throw missingProperty("siteOwner", "siteOwner", reader),
            hasAccessToNewProjects =
            hasAccessToNewProjects
                ?: throw missingProperty(
                    "hasAccessToNewProjects",
                    "hasAccessToNewProjects",
                    reader,
                ),
            permissions =
            permissions
                ?: throw missingProperty("permissions", "permissions", reader),
            createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
            lastActive = lastActive,
            lastLogin = lastLogin,
            lastChangedOn = lastChangedOn,
            loginCount = loginCount,
            privateNotesText = privateNotesText,
            projects = projects,
            addressCountry = addressCountry,
            twitter = twitter,
            useShorthandDurations =
            useShorthandDurations
                ?: throw missingProperty(
                    "useShorthandDurations",
                    "useShorthandDurations",
                    reader,
                ),
            profile = profile,
            profileText = profileText,
            phoneNumberOffice = phoneNumberOffice,
            phoneNumberOfficeExt = phoneNumberOfficeExt,
            phoneNumberMobile = phoneNumberMobile,
            imService = imService,
            imHandle = imHandle,
            addressZip = addressZip,
            phoneNumberFax = phoneNumberFax,
            addressCity = addressCity,
            phoneNumberHome = phoneNumberHome,
            addressState = addressState,
            notes = notes,
            address = address,
            addressLine2 = addressLine2,
            addressLine1 = addressLine1,
            textFormat =
            textFormat ?: throw missingProperty("textFormat", "textFormat", reader),
            emailAlt1 = emailAlt1,
            emailAlt2 = emailAlt2,
            emailAlt3 = emailAlt3,
            social = social ?: throw missingProperty("social", "social", reader),
        )
    }

    /**
     * Writes one object with all 48 keys, in the same order as options. Required values use the
     * same delegate adapters as reading.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PersonResponse?,
    ) {
        // A null PersonResponse is refused with a NullPointerException rather than written as a
        // JSON null. Writing null is left to a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each value must be preceded by its name; JsonWriter does not allow a value inside an
        // object without a pending name.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("userName")
        // Optional values still get their name written. When the value is null it reaches the
        // writer as a JSON null, and whether the key then appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.userName)

        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)

        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)

        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)

        writer.name("companyId")
        // companyId is written with the same adapter as id.
        longAdapter.toJson(writer, value_.companyId)

        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)

        writer.name("inOwnerCompany")
        booleanAdapter.toJson(writer, value_.inOwnerCompany)

        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)

        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)

        writer.name("userInvitedStatus")
        stringAdapter.toJson(writer, value_.userInvitedStatus)

        writer.name("administrator")
        booleanAdapter.toJson(writer, value_.administrator)

        writer.name("siteOwner")
        booleanAdapter.toJson(writer, value_.siteOwner)

        writer.name("hasAccessToNewProjects")
        booleanAdapter.toJson(writer, value_.hasAccessToNewProjects)

        writer.name("permissions")
        // The nested permissions object is written by its own adapter between this name and the
        // next one.
        permissionsAdapter.toJson(writer, value_.permissions)

        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)

        writer.name("lastActive")
        nullableStringAdapter.toJson(writer, value_.lastActive)

        writer.name("lastLogin")
        nullableStringAdapter.toJson(writer, value_.lastLogin)

        writer.name("lastChangedOn")
        nullableStringAdapter.toJson(writer, value_.lastChangedOn)

        writer.name("loginCount")
        // loginCount goes through the boxed Integer adapter, so a null count is written as a JSON
        // null instead of failing.
        nullableIntAdapter.toJson(writer, value_.loginCount)

        writer.name("privateNotesText")
        nullableStringAdapter.toJson(writer, value_.privateNotesText)

        writer.name("projects")
        // A null projects list is written as a JSON null, and an empty list as an empty array,
        // matching how fromJson reads them.
        nullableListOfLongAdapter.toJson(writer, value_.projects)

        writer.name("addressCountry")
        nullableStringAdapter.toJson(writer, value_.addressCountry)

        writer.name("twitter")
        nullableStringAdapter.toJson(writer, value_.twitter)

        writer.name("useShorthandDurations")
        booleanAdapter.toJson(writer, value_.useShorthandDurations)

        writer.name("profile")
        nullableStringAdapter.toJson(writer, value_.profile)

        writer.name("profileText")
        nullableStringAdapter.toJson(writer, value_.profileText)

        writer.name("phoneNumberOffice")
        nullableStringAdapter.toJson(writer, value_.phoneNumberOffice)

        writer.name("phoneNumberOfficeExt")
        nullableStringAdapter.toJson(writer, value_.phoneNumberOfficeExt)

        writer.name("phoneNumberMobile")
        nullableStringAdapter.toJson(writer, value_.phoneNumberMobile)

        writer.name("imService")
        nullableStringAdapter.toJson(writer, value_.imService)

        writer.name("imHandle")
        nullableStringAdapter.toJson(writer, value_.imHandle)

        writer.name("addressZip")
        nullableStringAdapter.toJson(writer, value_.addressZip)

        writer.name("phoneNumberFax")
        nullableStringAdapter.toJson(writer, value_.phoneNumberFax)

        writer.name("addressCity")
        nullableStringAdapter.toJson(writer, value_.addressCity)

        writer.name("phoneNumberHome")
        nullableStringAdapter.toJson(writer, value_.phoneNumberHome)

        writer.name("addressState")
        nullableStringAdapter.toJson(writer, value_.addressState)

        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)

        writer.name("address")
        // Only the nested address may be null here; the flat address fields around it are written
        // separately.
        nullableAddressAdapter.toJson(writer, value_.address)

        writer.name("addressLine2")
        nullableStringAdapter.toJson(writer, value_.addressLine2)

        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, value_.addressLine1)

        writer.name("textFormat")
        stringAdapter.toJson(writer, value_.textFormat)

        writer.name("emailAlt1")
        nullableStringAdapter.toJson(writer, value_.emailAlt1)

        writer.name("emailAlt2")
        nullableStringAdapter.toJson(writer, value_.emailAlt2)

        writer.name("emailAlt3")
        nullableStringAdapter.toJson(writer, value_.emailAlt3)

        writer.name("social")
        // Social is non-null in every PersonResponse built by fromJson, so its adapter always
        // receives an object to write.
        socialAdapter.toJson(writer, value_.social)

        // Closes the object opened by beginObject. Leaving it out would leave the writer inside an
        // unfinished object.
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact label length: 21 characters of prefix up to the opening
     * parenthesis, 14 for PersonResponse and 1 for the closing parenthesis, so the builder never
     * grows.
     */
    override fun toString(): String =
        StringBuilder(36)
            .append("GeneratedJsonAdapter(")
            .append("PersonResponse")
            .append(')')
            .toString()
}
