/*
 * Converts PostSignUpRequest to and from JSON, mapping its properties to the wire keys listed in
 * options. fromJson reads keys in any order into nullable locals, rejects explicit nulls and skips
 * unknown keys. It records in mask0 which of the two defaulted parameters appeared. When both
 * appear it calls the constructor directly; otherwise it uses Kotlin's synthetic default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes every property
 * under its wire name in a fixed order.
 */
package com.zalvalin.auth.data.signup.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PostSignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostSignUpRequest>() {

    /**
     * selectName returns a key's index in this list, and the when branches in fromJson are
     * numbered to match, so reordering names requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "password",
        "fullName",
        "company",
        "industryId",
        "companySizeId",
        "roleId",
        "clientID",
        "consent",
        "redirectURI"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * Resolved for the primitive long type and shared by the three id fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "companySectorId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "consent")

    @Volatile
    private var constructorRef: Constructor<PostSignUpRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostSignUpRequest)"

    override fun fromJson(reader: JsonReader): PostSignUpRequest {
        var email: String? = null
        var password: String? = null
        var fullName: String? = null
        var company: String? = null
        var companySectorId: Long? = null
        var companySizeId: Long? = null
        var roleId: Long? = null
        var clientId: String? = null
        // This false is only a placeholder: if the key is absent, its mask bit stays set and the
        // constructor substitutes the true default instead.
        var consent: Boolean = false
        var redirectUri: String? = null

        // Bits still set mark parameters whose default value must be used
        var mask0 = -1

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here at once; an absent key is reported
                    // later as missingProperty.
                    email ?: throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    password ?: throw Util.unexpectedNull("password", "password", reader)
                }
                2 -> {
                    fullName = stringAdapter.fromJson(reader)
                    fullName ?: throw Util.unexpectedNull("fullName", "fullName", reader)
                }
                3 -> {
                    company = stringAdapter.fromJson(reader)
                    company ?: throw Util.unexpectedNull("company", "company", reader)
                }
                4 -> {
                    companySectorId = longAdapter.fromJson(reader)
                    companySectorId ?: throw Util.unexpectedNull(
                        "companySectorId",
                        "industryId",
                        reader
                    )
                }
                5 -> {
                    companySizeId = longAdapter.fromJson(reader)
                    companySizeId ?: throw Util.unexpectedNull(
                        "companySizeId",
                        "companySizeId",
                        reader
                    )
                }
                6 -> {
                    roleId = longAdapter.fromJson(reader)
                    roleId ?: throw Util.unexpectedNull("roleId", "roleId", reader)
                }
                7 -> {
                    clientId = stringAdapter.fromJson(reader)
                    clientId ?: throw Util.unexpectedNull("clientId", "clientID", reader)
                }
                8 -> {
                    consent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("consent", "consent", reader)
                    // Clears bit 8 (0x100), the position of consent among the constructor
                    // parameters, so its default is not applied.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    redirectUri = stringAdapter.fromJson(reader)
                    redirectUri ?: throw Util.unexpectedNull("redirectUri", "redirectURI", reader)

                    // Clears bit 9 (0x200) for redirectUri, the tenth parameter.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, including nested ones,
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffcff is -1 with bits 8 and 9 cleared, so equality means both defaulted keys were
        // read. For example, a body with redirectURI but no consent leaves 0xfffffdff and takes
        // the else branch.
        if (mask0 == 0xfffffcff.toInt()) {
            // The direct constructor path; the cast of redirectUri holds because its cleared bit
            // proves it was read as non-null.
            return PostSignUpRequest(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
                company = company ?: throw Util.missingProperty("company", "company", reader),
                companySectorId = companySectorId
                    ?: throw Util.missingProperty("companySectorId", "industryId", reader),
                companySizeId = companySizeId
                    ?: throw Util.missingProperty("companySizeId", "companySizeId", reader),
                roleId = roleId ?: throw Util.missingProperty("roleId", "roleId", reader),
                clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
                consent = consent,
                redirectUri = redirectUri as String
            )
        } else {
            // The synthetic constructor takes the ten declared parameters, then the Int mask and a
            // DefaultConstructorMarker.
            val localConstructor: Constructor<PostSignUpRequest> = this.constructorRef
                ?: PostSignUpRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Parameters whose mask bit is still set get their defaults, so a null redirectUri
            // here becomes REDIRECT_URI. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
                company ?: throw Util.missingProperty("company", "company", reader),
                companySectorId ?: throw Util.missingProperty(
                    "companySectorId",
                    "industryId",
                    reader
                ),
                companySizeId ?: throw Util.missingProperty(
                    "companySizeId",
                    "companySizeId",
                    reader
                ),
                roleId ?: throw Util.missingProperty("roleId", "roleId", reader),
                clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
                consent,
                redirectUri,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostSignUpRequest?) {
        if (value_ == null) {
            // Null is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("company")
        stringAdapter.toJson(writer, value_.company)
        // The JSON names differ from the property names here and for clientID and redirectURI,
        // mirroring the @Json renames.
        writer.name("industryId")
        longAdapter.toJson(writer, value_.companySectorId)
        writer.name("companySizeId")
        longAdapter.toJson(writer, value_.companySizeId)
        writer.name("roleId")
        longAdapter.toJson(writer, value_.roleId)
        writer.name("clientID")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("consent")
        booleanAdapter.toJson(writer, value_.consent)
        writer.name("redirectURI")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.endObject()
    }
}
