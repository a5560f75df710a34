/*
 * Converts ProjectsAccountResponseData to and from JSON using Moshi's streaming JsonReader and
 * JsonWriter. The constructor resolves the delegate adapters once from the given Moshi, and both
 * directions share them. fromJson matches each key against a fixed Options table by index, stores
 * values in local variables, and builds the object only after the closing brace. Required fields
 * fail as soon as an explicit null is read, and fail at construction if the key never appeared.
 * toJson writes every property in the same order the table lists it.
 */
package com.zalvalin.auth.account.application.projects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvalin.auth.account.application.projects.details.ProjectsLocalizationResponse

/**
 * The Moshi instance is used only by the field initializers below and is not kept. Adapters for
 * ProjectsLocalizationResponse, Preferences and Permissions must therefore be resolvable from it
 * when this class is constructed.
 */
class ProjectsAccountResponseDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProjectsAccountResponseData>() {
  /**
   * fromJson depends on this order, because selectName returns the matched position: "id" is 0 and
   * "profile" is 26. Inserting or moving a name means renumbering every branch of the when. A key
   * not in the table yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "userName", "emailAddress", "deleted", "title", "firstName", "lastName", "avatarUrl",
      "companyId", "companyName", "createdAt", "lastLogin", "userInvitedDate", "lastChangedOn",
      "twoFactorAuthEnabled", "localization", "preferences", "userInvitedStatus", "userType",
      "administrator", "siteOwner", "inOwnerCompany", "hasAccessToNewProjects", "hasFeatureUpdates",
      "hasDeskAccount", "permissions", "profile")

  /**
   * Although the lookup is labelled "id", the same adapter also decodes and writes companyId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This adapter is non-nullable and serves eight required string fields. A JSON null read through
   * it is turned into an unexpectedNull error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userName")

  /**
   * Shared by the eight required boolean flags, from deleted through hasDeskAccount.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deleted")

  /**
   * The type is the same as stringAdapter's but declared nullable. The six fields read through it
   * (avatarUrl, lastLogin, userInvitedDate, lastChangedOn, userInvitedStatus, userType) end up
   * null whether the key holds null or is absent.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarUrl")

  private val projectsLocalizationResponseAdapter: JsonAdapter<ProjectsLocalizationResponse> =
      moshi.adapter(ProjectsLocalizationResponse::class.java, emptySet(), "localization")

  /**
   * Preferences is the only nested object that may be null; localization and permissions use
   * non-nullable adapters and are required.
   */
  private val nullablePreferencesAdapter: JsonAdapter<ProjectsAccountResponseData.Preferences?> =
      moshi.adapter(ProjectsAccountResponseData.Preferences::class.java, emptySet(), "preferences")

  private val permissionsAdapter: JsonAdapter<ProjectsAccountResponseData.Permissions> =
      moshi.adapter(ProjectsAccountResponseData.Permissions::class.java, emptySet(), "permissions")

  /**
   * Reads one JSON object in a single pass. It tolerates keys in any order and ignores unknown
   * keys. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ProjectsAccountResponseData {
    // Every local starts as null, so after the loop a null in a required slot can only mean the
    // key was never seen; a seen null has already thrown in the loop.
    var id: Int? = null
    var userName: String? = null
    var emailAddress: String? = null
    var deleted: Boolean? = null
    var title: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUrl: String? = null
    var companyId: Int? = null
    var companyName: String? = null
    var createdAt: String? = null
    var lastLogin: String? = null
    var userInvitedDate: String? = null
    var lastChangedOn: String? = null
    var twoFactorAuthEnabled: Boolean? = null
    var localization: ProjectsLocalizationResponse? = null
    var preferences: ProjectsAccountResponseData.Preferences? = null
    var userInvitedStatus: String? = null
    var userType: String? = null
    var administrator: Boolean? = null
    var siteOwner: Boolean? = null
    var inOwnerCompany: Boolean? = null
    var hasAccessToNewProjects: Boolean? = null
    var hasFeatureUpdates: Boolean? = null
    var hasDeskAccount: Boolean? = null
    var permissions: ProjectsAccountResponseData.Permissions? = null
    var profile: String? = null
    // Throws if the next token is not the start of an object, so a top-level array or primitive is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // When a name matches, selectName consumes it and leaves the reader positioned on the value
      // that the branch then reads.
      when (reader.selectName(options)) {
        // Example: for {"id": null}, intAdapter returns null, so unexpectedNull is thrown right
        // away and no later key is examined.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userName", "userName", reader)
        2 -> emailAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("emailAddress", "emailAddress", reader)
        3 -> deleted = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deleted", "deleted", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        5 -> firstName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firstName", "firstName", reader)
        6 -> lastName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastName", "lastName", reader)
        // No null check here, so a JSON null and an absent key both leave avatarUrl null.
        7 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        8 -> companyId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companyId", "companyId", reader)
        9 -> companyName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companyName", "companyName", reader)
        10 -> createdAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        11 -> lastLogin = nullableStringAdapter.fromJson(reader)
        12 -> userInvitedDate = nullableStringAdapter.fromJson(reader)
        13 -> lastChangedOn = nullableStringAdapter.fromJson(reader)
        14 -> twoFactorAuthEnabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("twoFactorAuthEnabled", "twoFactorAuthEnabled", reader)
        15 -> localization = projectsLocalizationResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("localization", "localization", reader)
        16 -> preferences = nullablePreferencesAdapter.fromJson(reader)
        17 -> userInvitedStatus = nullableStringAdapter.fromJson(reader)
        18 -> userType = nullableStringAdapter.fromJson(reader)
        19 -> administrator = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("administrator", "administrator", reader)
        20 -> siteOwner = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("siteOwner", "siteOwner", reader)
        21 -> inOwnerCompany = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inOwnerCompany", "inOwnerCompany", reader)
        22 -> hasAccessToNewProjects = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasAccessToNewProjects", "hasAccessToNewProjects", reader)
        23 -> hasFeatureUpdates = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasFeatureUpdates", "hasFeatureUpdates", reader)
        24 -> hasDeskAccount = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasDeskAccount", "hasDeskAccount", reader)
        25 -> permissions = permissionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("permissions", "permissions", reader)
        26 -> profile = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("profile", "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName did not consume the unmatched name, so skipName must run first. skipValue
          // then drops the whole value, including any nested object or array, so unknown keys
          // never fail the read.
          reader.skipValue()
        }
      }
    }
    // Absence checks run only after the closing brace is consumed, so a missing required key is
    // reported only once the whole object has been read.
    reader.endObject()
    // Named arguments are evaluated in the order written. If both id and profile are absent, the
    // reported missingProperty names id, the first one checked.
    return ProjectsAccountResponseData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress",
            "emailAddress", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        avatarUrl = avatarUrl,
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        companyName = companyName ?: throw Util.missingProperty("companyName", "companyName",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        lastLogin = lastLogin,
        userInvitedDate = userInvitedDate,
        lastChangedOn = lastChangedOn,
        twoFactorAuthEnabled = twoFactorAuthEnabled ?: throw Util.missingProperty(
            "twoFactorAuthEnabled", "twoFactorAuthEnabled", reader),
        localization = localization ?: throw Util.missingProperty("localization", "localization",
            reader),
        preferences = preferences,
        userInvitedStatus = userInvitedStatus,
        userType = userType,
        administrator = administrator ?: throw Util.missingProperty("administrator",
            "administrator", reader),
        siteOwner = siteOwner ?: throw Util.missingProperty("siteOwner", "siteOwner", reader),
        inOwnerCompany = inOwnerCompany ?: throw Util.missingProperty("inOwnerCompany",
            "inOwnerCompany", reader),
        hasAccessToNewProjects = hasAccessToNewProjects ?: throw
            Util.missingProperty("hasAccessToNewProjects", "hasAccessToNewProjects", reader),
        hasFeatureUpdates = hasFeatureUpdates ?: throw Util.missingProperty("hasFeatureUpdates",
            "hasFeatureUpdates", reader),
        hasDeskAccount = hasDeskAccount ?: throw Util.missingProperty("hasDeskAccount",
            "hasDeskAccount", reader),
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions",
            reader),
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  /**
   * Always emits a JSON object whose keys follow the Options order, with each value delegated to
   * the adapter that fromJson uses for that key.
   */
  override fun toJson(writer: JsonWriter, value: ProjectsAccountResponseData?) {
    // A null top-level value is rejected. Callers that need to write null must use the nullSafe()
    // wrapper, as the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("userName")
    stringAdapter.toJson(writer, value.userName)
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("avatarUrl")
    // Nullable properties go through the nullable adapter. When the value is null, whether the
    // "avatarUrl" name appears at all depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.avatarUrl)
    writer.name("companyId")
    intAdapter.toJson(writer, value.companyId)
    writer.name("companyName")
    stringAdapter.toJson(writer, value.companyName)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("lastLogin")
    nullableStringAdapter.toJson(writer, value.lastLogin)
    writer.name("userInvitedDate")
    nullableStringAdapter.toJson(writer, value.userInvitedDate)
    writer.name("lastChangedOn")
    nullableStringAdapter.toJson(writer, value.lastChangedOn)
    writer.name("twoFactorAuthEnabled")
    booleanAdapter.toJson(writer, value.twoFactorAuthEnabled)
    writer.name("localization")
    // The nested localization object is written entirely by its own adapter between this name and
    // the next one.
    projectsLocalizationResponseAdapter.toJson(writer, value.localization)
    writer.name("preferences")
    // Preferences is the only nested object that may be null, so the null-versus-serializeNulls
    // rule noted for avatarUrl applies here as well.
    nullablePreferencesAdapter.toJson(writer, value.preferences)
    writer.name("userInvitedStatus")
    nullableStringAdapter.toJson(writer, value.userInvitedStatus)
    writer.name("userType")
    nullableStringAdapter.toJson(writer, value.userType)
    writer.name("administrator")
    booleanAdapter.toJson(writer, value.administrator)
    writer.name("siteOwner")
    booleanAdapter.toJson(writer, value.siteOwner)
    writer.name("inOwnerCompany")
    booleanAdapter.toJson(writer, value.inOwnerCompany)
    writer.name("hasAccessToNewProjects")
    booleanAdapter.toJson(writer, value.hasAccessToNewProjects)
    writer.name("hasFeatureUpdates")
    booleanAdapter.toJson(writer, value.hasFeatureUpdates)
    writer.name("hasDeskAccount")
    booleanAdapter.toJson(writer, value.hasDeskAccount)
    writer.name("permissions")
    // Permissions is required and written through a non-nullable adapter, like localization.
    permissionsAdapter.toJson(writer, value.permissions)
    writer.name("profile")
    stringAdapter.toJson(writer, value.profile)
    // Closes the object that beginObject opened. Every name written above must be followed by
    // exactly one value for the writer to accept this.
    writer.endObject()
  }

  /**
   * The capacity of 49 equals the result's exact length: 21 characters for
   * "GeneratedJsonAdapter(", 27 for the type name, and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(")
    append("ProjectsAccountResponseData")
    append(')')
  }
}
