/*
 * Converts the account-info JSON object to and from a ProjectsAccountInfoResponse with Moshi.
 * fromJson reads keys in any order into local nullable slots, matching each key to a branch by its
 * index in the options table. It then builds the response and raises an error for any required
 * value that is absent; only logo and betaFeatures may be missing or null. toJson writes all
 * fifteen keys in one fixed order. The nested BetaFeatures and Integrations values are read and
 * written by whatever adapters the same Moshi instance supplies for those types.
 */
package com.zalvalin.projects.data.me.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectsAccountInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectsAccountInfoResponse>() {
  /**
   * The position of each key here is the number selectName returns for it, so the branches in
   * fromJson depend on this order; adding or reordering a key means renumbering those branches.
   * Matching is exact, so a key spelled "url" or "companyId" is treated as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logo",
      "awsRegion", "URL", "isAdmin", "userIsAdmin", "companyid", "companyname",
      "memberOfOwnerCompany", "spacesEnabled", "chatEnabled", "deskEnabled", "betaFeatures",
      "integrations")

  /**
   * One adapter per value type is shared by every field of that type; for example, id and
   * companyid both go through this one.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Kept apart from stringAdapter because its result is stored without a null check, which lets
   * logo be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAdmin")

  private val nullableBetaFeaturesAdapter: JsonAdapter<ProjectsAccountInfoResponse.BetaFeatures?> =
      moshi.adapter(ProjectsAccountInfoResponse.BetaFeatures::class.java, emptySet(),
      "betaFeatures")

  private val integrationsAdapter: JsonAdapter<ProjectsAccountInfoResponse.Integrations> =
      moshi.adapter(ProjectsAccountInfoResponse.Integrations::class.java, emptySet(), "integrations")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProjectsAccountInfoResponse").append(')') }

  /**
   * Each local starts as null, so after the loop a null means the key never appeared; a key seen
   * twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ProjectsAccountInfoResponse {
    var id: Long? = null
    var name: String? = null
    var logo: String? = null
    var awsRegion: String? = null
    var URL: String? = null
    var isAdmin: Boolean? = null
    var userIsAdmin: Boolean? = null
    var companyid: Long? = null
    var companyname: String? = null
    var memberOfOwnerCompany: String? = null
    var spacesEnabled: Boolean? = null
    var chatEnabled: Boolean? = null
    var deskEnabled: Boolean? = null
    var betaFeatures: ProjectsAccountInfoResponse.BetaFeatures? = null
    var integrations: ProjectsAccountInfoResponse.Integrations? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Required fields are checked twice: a null returned by an adapter throws here as an
      // unexpected null, and a key that never arrives is caught as a missing property when the
      // response is built.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // There is no null check here, so logo stays null when the JSON gives null or leaves the
        // key out.
        2 -> logo = nullableStringAdapter.fromJson(reader)
        3 -> awsRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awsRegion",
            "awsRegion", reader)
        4 -> URL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("URL", "URL", reader)
        5 -> isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin",
            "isAdmin", reader)
        6 -> userIsAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "userIsAdmin", "userIsAdmin", reader)
        7 -> companyid = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyid",
            "companyid", reader)
        8 -> companyname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyname",
            "companyname", reader)
        9 -> memberOfOwnerCompany = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "memberOfOwnerCompany", "memberOfOwnerCompany", reader)
        10 -> spacesEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "spacesEnabled", "spacesEnabled", reader)
        11 -> chatEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "chatEnabled", "chatEnabled", reader)
        12 -> deskEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deskEnabled", "deskEnabled", reader)
        13 -> betaFeatures = nullableBetaFeaturesAdapter.fromJson(reader)
        14 -> integrations = integrationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "integrations", "integrations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both consumed, so the next hasNext and selectName start at
          // the following key and unknown keys are passed over.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required values are checked, so the reader is
    // already past this object when a missing-property error is thrown.
    reader.endObject()

    // For example, JSON without "URL" reaches this point with URL still null and throws a
    // missing-property error naming URL. A missing logo or betaFeatures is passed through as null.
    return ProjectsAccountInfoResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logo = logo,
        awsRegion = awsRegion ?: throw Util.missingProperty("awsRegion", "awsRegion", reader),
        URL = URL ?: throw Util.missingProperty("URL", "URL", reader),
        isAdmin = isAdmin ?: throw Util.missingProperty("isAdmin", "isAdmin", reader),
        userIsAdmin = userIsAdmin ?: throw Util.missingProperty("userIsAdmin", "userIsAdmin",
            reader),
        companyid = companyid ?: throw Util.missingProperty("companyid", "companyid", reader),
        companyname = companyname ?: throw Util.missingProperty("companyname", "companyname",
            reader),
        memberOfOwnerCompany = memberOfOwnerCompany ?: throw Util.missingProperty(
            "memberOfOwnerCompany", "memberOfOwnerCompany", reader),
        spacesEnabled = spacesEnabled ?: throw Util.missingProperty("spacesEnabled",
            "spacesEnabled", reader),
        chatEnabled = chatEnabled ?: throw Util.missingProperty("chatEnabled", "chatEnabled",
            reader),
        deskEnabled = deskEnabled ?: throw Util.missingProperty("deskEnabled", "deskEnabled",
            reader),
        betaFeatures = betaFeatures,
        integrations = integrations ?: throw Util.missingProperty("integrations", "integrations",
            reader)
    )
  }

  /**
   * A null value is rejected outright; wrapping this adapter with nullSafe() writes a JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value: ProjectsAccountInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same fixed order as in options, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)

    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("logo")
    nullableStringAdapter.toJson(writer, value.logo)

    writer.name("awsRegion")
    stringAdapter.toJson(writer, value.awsRegion)

    writer.name("URL")
    stringAdapter.toJson(writer, value.URL)

    writer.name("isAdmin")
    booleanAdapter.toJson(writer, value.isAdmin)

    writer.name("userIsAdmin")
    booleanAdapter.toJson(writer, value.userIsAdmin)

    writer.name("companyid")
    longAdapter.toJson(writer, value.companyid)

    writer.name("companyname")
    stringAdapter.toJson(writer, value.companyname)

    writer.name("memberOfOwnerCompany")
    stringAdapter.toJson(writer, value.memberOfOwnerCompany)

    writer.name("spacesEnabled")
    booleanAdapter.toJson(writer, value.spacesEnabled)

    writer.name("chatEnabled")
    booleanAdapter.toJson(writer, value.chatEnabled)

    writer.name("deskEnabled")
    booleanAdapter.toJson(writer, value.deskEnabled)

    writer.name("betaFeatures")
    // Like logo, betaFeatures goes through a nullable adapter, so a null value is handed to the
    // writer rather than rejected.
    nullableBetaFeaturesAdapter.toJson(writer, value.betaFeatures)

    writer.name("integrations")
    integrationsAdapter.toJson(writer, value.integrations)

    writer.endObject()
  }
}
