/*
 * Converts between a JSON object and DeskAccountResponseData in both directions using Moshi.
 * Reading walks the object key by key and matches each name against a fixed table of 44 names.
 * Each value goes through one of five shared type adapters and is held in a local variable. Once
 * the object closes, all 44 keys are required, and the value is built with one constructor call.
 * Writing emits the same 44 names in the same order through the same adapters, so written output
 * can be read back, and no state is kept between calls.
 */
package com.zalvalin.auth.account.application.desk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
/**
 * The Moshi instance is used only here, to look up the five property-type adapters once; each call
 * to fromJson or toJson keeps its working state in locals.
 */
internal class DeskAccountResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeskAccountResponseData>() {
    /**
     * Each name's position is the contract with the when branches in fromJson. selectName returns
     * the index of the matching name, so "id" gives 0 and "flashType" gives 43. Inserting a name
     * anywhere but the end shifts every later branch. Names must match the JSON keys exactly, so
     * "avatarURL" matches but "avatarUrl" does not.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "altEmails", "bookMeetingLink",
        "canAddProjects", "canManagePeople", "cellPhone", "cellPhoneCountry", "cellPhonePrefix", "companyId",
        "createdAt", "dateFormatId", "editMethod", "email", "firstName", "gender", "avatarURL", "isAdmin",
        "isAppOwner", "isDeskAdmin", "isMemberOfOwnerCompany", "isPartTime", "jobTitle", "language", "lastName",
        "nickName", "officePhone", "officePhoneExt", "phone", "reviewer", "role", "status", "timeFormatId",
        "timezoneId", "timezoneReference", "updatedAt", "useDeskClient", "visitCount", "csrfToken",
        "dateLastAuthenticated", "isAPIKeySession", "ticketReplyRedirect", "version", "flashMessage", "flashType")

    /**
     * The third argument only labels the lookup. This one Long adapter reads and writes id,
     * companyId and dateLastAuthenticated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Types.newParameterizedType is needed because List::class.java alone carries no element type.
     * This adapter serves only altEmails.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "altEmails")
    /**
     * Shared by all 26 String properties, from bookMeetingLink through flashType, even though it
     * is labelled with the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookMeetingLink")
    /**
     * Shared by the 10 Boolean properties, such as canAddProjects, isAdmin, reviewer and
     * isAPIKeySession.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "canAddProjects")
    /**
     * Shared by the 4 Int properties: dateFormatId, timeFormatId, timezoneId and visitCount. A
     * number that does not fit an Int, such as 3000000000, cannot be read into these fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dateFormatId")

    /**
     * Fixed label returned when the adapter itself is printed; reading and writing never use it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DeskAccountResponseData)"
    }

    /**
     * Expects the reader to be positioned at a JSON object, so any other token fails at
     * beginObject. The return type is non-null, so a top-level JSON null is not accepted here.
     */
    override fun fromJson(reader: JsonReader): DeskAccountResponseData {
        reader.beginObject()

        // Every local starts as null, meaning "key not seen yet". The checks after the loop rely
        // on this, which is why each branch refuses an explicit JSON null instead of storing it.
        var id: Long? = null
        var altEmails: List<String>? = null
        var bookMeetingLink: String? = null
        var canAddProjects: Boolean? = null
        var canManagePeople: Boolean? = null
        var cellPhone: String? = null
        var cellPhoneCountry: String? = null
        var cellPhonePrefix: String? = null
        var companyId: Long? = null
        var createdAt: String? = null
        var dateFormatId: Int? = null
        var editMethod: String? = null
        var email: String? = null
        var firstName: String? = null
        var gender: String? = null
        var avatarURL: String? = null
        var isAdmin: Boolean? = null
        var isAppOwner: Boolean? = null
        var isDeskAdmin: Boolean? = null
        var isMemberOfOwnerCompany: Boolean? = null
        var isPartTime: Boolean? = null
        var jobTitle: String? = null
        var language: String? = null
        var lastName: String? = null
        var nickName: String? = null
        var officePhone: String? = null
        var officePhoneExt: String? = null
        var phone: String? = null
        var reviewer: Boolean? = null
        var role: String? = null
        var status: String? = null
        var timeFormatId: Int? = null
        var timezoneId: Int? = null
        var timezoneReference: String? = null
        var updatedAt: String? = null
        var useDeskClient: Boolean? = null
        var visitCount: Int? = null
        var csrfToken: String? = null
        var dateLastAuthenticated: Long? = null
        var isAPIKeySession: Boolean? = null
        var ticketReplyRedirect: String? = null
        var version: String? = null
        var flashMessage: String? = null
        var flashType: String? = null

        // Consumes name/value pairs until the closing brace, so key order in the input does not
        // matter. A repeated key overwrites the earlier value: {"role":"a","role":"b"} ends with
        // role "b".
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index only on a match. Otherwise it
            // returns -1 without consuming anything, which is why the -1 branch must skip the name
            // before skipping the value.
            when (reader.selectName(options)) {
                // Each branch reads the value with the adapter for its type and throws
                // unexpectedNull, naming the property and the reader's path, if that adapter
                // yields null. So {"id": null} fails at this key instead of being reported later
                // as missing.
                0 -> { id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id","id",reader) }
                // Only a null list is refused; an empty array [] is accepted and kept as an empty
                // list.
                1 -> { altEmails = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("altEmails","altEmails",reader)}
                2 -> { bookMeetingLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bookMeetingLink","bookMeetingLink",reader)}
                3 -> { canAddProjects = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canAddProjects","canAddProjects",reader)}
                4 -> { canManagePeople = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canManagePeople","canManagePeople",reader)}
                5 -> { cellPhone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cellPhone","cellPhone",reader)}
                6 -> { cellPhoneCountry = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cellPhoneCountry","cellPhoneCountry",reader)}
                7 -> { cellPhonePrefix = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cellPhonePrefix","cellPhonePrefix",reader)}
                8 -> { companyId = longAdapter.fromJson(reader) ?: throw unexpectedNull("companyId","companyId",reader)}
                9 -> { createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt","createdAt",reader)}
                // dateFormatId, like the other Int fields, goes through intAdapter rather than
                // longAdapter, so its range is that of Int.
                10 -> { dateFormatId = intAdapter.fromJson(reader) ?: throw unexpectedNull("dateFormatId","dateFormatId",reader)}
                11 -> { editMethod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("editMethod","editMethod",reader)}
                12 -> { email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email","email",reader)}
                13 -> { firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName","firstName",reader)}
                14 -> { gender = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gender","gender",reader)}
                15 -> { avatarURL = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatarURL","avatarURL",reader)}
                16 -> { isAdmin = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAdmin","isAdmin",reader)}
                17 -> { isAppOwner = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAppOwner","isAppOwner",reader)}
                18 -> { isDeskAdmin = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeskAdmin","isDeskAdmin",reader)}
                19 -> { isMemberOfOwnerCompany = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isMemberOfOwnerCompany","isMemberOfOwnerCompany",reader)}
                20 -> { isPartTime = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPartTime","isPartTime",reader)}
                21 -> { jobTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("jobTitle","jobTitle",reader)}
                22 -> { language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language","language",reader)}
                23 -> { lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName","lastName",reader)}
                24 -> { nickName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickName","nickName",reader)}
                25 -> { officePhone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("officePhone","officePhone",reader)}
                26 -> { officePhoneExt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("officePhoneExt","officePhoneExt",reader)}
                27 -> { phone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone","phone",reader)}
                28 -> { reviewer = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("reviewer","reviewer",reader)}
                29 -> { role = stringAdapter.fromJson(reader) ?: throw unexpectedNull("role","role",reader)}
                30 -> { status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status","status",reader)}
                31 -> { timeFormatId = intAdapter.fromJson(reader) ?: throw unexpectedNull("timeFormatId","timeFormatId",reader)}
                32 -> { timezoneId = intAdapter.fromJson(reader) ?: throw unexpectedNull("timezoneId","timezoneId",reader)}
                33 -> { timezoneReference = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timezoneReference","timezoneReference",reader)}
                34 -> { updatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt","updatedAt",reader)}
                35 -> { useDeskClient = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("useDeskClient","useDeskClient",reader)}
                36 -> { visitCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("visitCount","visitCount",reader)}
                // csrfToken is read like any other string; the adapter neither checks nor
                // transforms its content.
                37 -> { csrfToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("csrfToken","csrfToken",reader)}
                38 -> { dateLastAuthenticated = longAdapter.fromJson(reader) ?: throw unexpectedNull("dateLastAuthenticated","dateLastAuthenticated",reader)}
                39 -> { isAPIKeySession = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAPIKeySession","isAPIKeySession",reader)}
                40 -> { ticketReplyRedirect = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ticketReplyRedirect","ticketReplyRedirect",reader)}
                41 -> { version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("version","version",reader)}
                42 -> { flashMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("flashMessage","flashMessage",reader)}
                // Index 43 must stay paired with the last entry in options; adding a property
                // means appending a name there and a branch here with the next index.
                43 -> { flashType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("flashType","flashType",reader)}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects and arrays. For
                    // example, "extra": {"a": [1, 2]} is skipped entirely, so unknown keys never
                    // stop parsing.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any presence check, so a missing key is reported after the
        // full object has been consumed, not at the first gap.
        reader.endObject()

        // Each check throws missingProperty for a key that never appeared, in declaration order,
        // so only the first absence is reported. For example, an object lacking both email and
        // phone fails on email. Passing the checks also lets Kotlin smart-cast each local to
        // non-null for the constructor call.
        id ?: throw missingProperty("id", "id", reader)
        altEmails ?: throw missingProperty("altEmails", "altEmails", reader)
        bookMeetingLink ?: throw missingProperty("bookMeetingLink", "bookMeetingLink", reader)
        canAddProjects ?: throw missingProperty("canAddProjects", "canAddProjects", reader)
        canManagePeople ?: throw missingProperty("canManagePeople", "canManagePeople", reader)
        cellPhone ?: throw missingProperty("cellPhone", "cellPhone", reader)
        cellPhoneCountry ?: throw missingProperty("cellPhoneCountry", "cellPhoneCountry", reader)
        cellPhonePrefix ?: throw missingProperty("cellPhonePrefix", "cellPhonePrefix", reader)
        companyId ?: throw missingProperty("companyId", "companyId", reader)
        createdAt ?: throw missingProperty("createdAt", "createdAt", reader)
        dateFormatId ?: throw missingProperty("dateFormatId", "dateFormatId", reader)
        editMethod ?: throw missingProperty("editMethod", "editMethod", reader)
        email ?: throw missingProperty("email", "email", reader)
        firstName ?: throw missingProperty("firstName", "firstName", reader)
        gender ?: throw missingProperty("gender", "gender", reader)
        avatarURL ?: throw missingProperty("avatarURL", "avatarURL", reader)
        isAdmin ?: throw missingProperty("isAdmin", "isAdmin", reader)
        isAppOwner ?: throw missingProperty("isAppOwner", "isAppOwner", reader)
        isDeskAdmin ?: throw missingProperty("isDeskAdmin", "isDeskAdmin", reader)
        isMemberOfOwnerCompany ?: throw missingProperty("isMemberOfOwnerCompany", "isMemberOfOwnerCompany", reader)
        isPartTime ?: throw missingProperty("isPartTime", "isPartTime", reader)
        jobTitle ?: throw missingProperty("jobTitle", "jobTitle", reader)
        language ?: throw missingProperty("language", "language", reader)
        lastName ?: throw missingProperty("lastName", "lastName", reader)
        nickName ?: throw missingProperty("nickName", "nickName", reader)
        officePhone ?: throw missingProperty("officePhone", "officePhone", reader)
        officePhoneExt ?: throw missingProperty("officePhoneExt", "officePhoneExt", reader)
        phone ?: throw missingProperty("phone", "phone", reader)
        reviewer ?: throw missingProperty("reviewer", "reviewer", reader)
        role ?: throw missingProperty("role", "role", reader)
        status ?: throw missingProperty("status", "status", reader)
        timeFormatId ?: throw missingProperty("timeFormatId", "timeFormatId", reader)
        timezoneId ?: throw missingProperty("timezoneId", "timezoneId", reader)
        timezoneReference ?: throw missingProperty("timezoneReference", "timezoneReference", reader)
        updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader)
        useDeskClient ?: throw missingProperty("useDeskClient", "useDeskClient", reader)
        visitCount ?: throw missingProperty("visitCount", "visitCount", reader)
        csrfToken ?: throw missingProperty("csrfToken", "csrfToken", reader)
        // dateLastAuthenticated is required just like id; an object that lacks it fails even if
        // every other key is present.
        dateLastAuthenticated ?: throw missingProperty("dateLastAuthenticated", "dateLastAuthenticated", reader)
        isAPIKeySession ?: throw missingProperty("isAPIKeySession", "isAPIKeySession", reader)
        ticketReplyRedirect ?: throw missingProperty("ticketReplyRedirect", "ticketReplyRedirect", reader)
        version ?: throw missingProperty("version", "version", reader)
        flashMessage ?: throw missingProperty("flashMessage", "flashMessage", reader)
        flashType ?: throw missingProperty("flashType", "flashType", reader)

        // Arguments are passed by position and must follow the constructor's parameter order. Many
        // neighbours share a type, as cellPhone, cellPhoneCountry and cellPhonePrefix are all
        // String, so swapping two of them would still compile while putting values in the wrong
        // fields.
        val result = DeskAccountResponseData(id, altEmails, bookMeetingLink, canAddProjects, canManagePeople, cellPhone, cellPhoneCountry, cellPhonePrefix, companyId, createdAt, dateFormatId, editMethod, email, firstName, gender, avatarURL, isAdmin, isAppOwner, isDeskAdmin, isMemberOfOwnerCompany, isPartTime, jobTitle, language, lastName, nickName, officePhone, officePhoneExt, phone, reviewer, role, status, timeFormatId, timezoneId, timezoneReference, updatedAt, useDeskClient, visitCount, csrfToken, dateLastAuthenticated, isAPIKeySession, ticketReplyRedirect, version, flashMessage, flashType)

        return result
    }

    /**
     * Always writes a complete object. A null value is refused outright, so callers that may hold
     * null need the nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: DeskAccountResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all 44 names in table order, each followed by its value through the same shared
        // adapter fromJson uses. The output therefore contains every key that fromJson requires
        // and reads back into an equal set of values.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("altEmails")
        listOfStringAdapter.toJson(writer, value.altEmails)
        writer.name("bookMeetingLink")
        stringAdapter.toJson(writer, value.bookMeetingLink)
        writer.name("canAddProjects")
        booleanAdapter.toJson(writer, value.canAddProjects)
        writer.name("canManagePeople")
        booleanAdapter.toJson(writer, value.canManagePeople)
        writer.name("cellPhone")
        stringAdapter.toJson(writer, value.cellPhone)
        writer.name("cellPhoneCountry")
        stringAdapter.toJson(writer, value.cellPhoneCountry)
        writer.name("cellPhonePrefix")
        stringAdapter.toJson(writer, value.cellPhonePrefix)
        writer.name("companyId")
        longAdapter.toJson(writer, value.companyId)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("dateFormatId")
        // dateFormatId is written with intAdapter, matching how fromJson reads it, so a round trip
        // keeps its Int type.
        intAdapter.toJson(writer, value.dateFormatId)
        writer.name("editMethod")
        stringAdapter.toJson(writer, value.editMethod)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("avatarURL")
        stringAdapter.toJson(writer, value.avatarURL)
        writer.name("isAdmin")
        booleanAdapter.toJson(writer, value.isAdmin)
        writer.name("isAppOwner")
        booleanAdapter.toJson(writer, value.isAppOwner)
        writer.name("isDeskAdmin")
        booleanAdapter.toJson(writer, value.isDeskAdmin)
        writer.name("isMemberOfOwnerCompany")
        booleanAdapter.toJson(writer, value.isMemberOfOwnerCompany)
        writer.name("isPartTime")
        booleanAdapter.toJson(writer, value.isPartTime)
        writer.name("jobTitle")
        stringAdapter.toJson(writer, value.jobTitle)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("officePhone")
        stringAdapter.toJson(writer, value.officePhone)
        writer.name("officePhoneExt")
        stringAdapter.toJson(writer, value.officePhoneExt)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("reviewer")
        booleanAdapter.toJson(writer, value.reviewer)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("timeFormatId")
        intAdapter.toJson(writer, value.timeFormatId)
        writer.name("timezoneId")
        intAdapter.toJson(writer, value.timezoneId)
        writer.name("timezoneReference")
        stringAdapter.toJson(writer, value.timezoneReference)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("useDeskClient")
        booleanAdapter.toJson(writer, value.useDeskClient)
        writer.name("visitCount")
        intAdapter.toJson(writer, value.visitCount)
        // csrfToken, like every other property, is included in the output with no filtering.
        writer.name("csrfToken")
        stringAdapter.toJson(writer, value.csrfToken)
        writer.name("dateLastAuthenticated")
        longAdapter.toJson(writer, value.dateLastAuthenticated)
        writer.name("isAPIKeySession")
        booleanAdapter.toJson(writer, value.isAPIKeySession)
        writer.name("ticketReplyRedirect")
        stringAdapter.toJson(writer, value.ticketReplyRedirect)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("flashMessage")
        stringAdapter.toJson(writer, value.flashMessage)
        // flashType is the last pair and mirrors index 43 in options. A property appended to the
        // table also needs a matching name/value pair added here.
        writer.name("flashType")
        stringAdapter.toJson(writer, value.flashType)
        // Every name above is followed by exactly one value call. Dropping a value line while
        // keeping its name would leave a dangling name, which the writer rejects when the object
        // is closed here.
        writer.endObject()
    }
}
