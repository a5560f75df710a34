/*
 * Concrete person that adds display and company info to BasePerson, and takes its handle, deletion
 * flag and modification time from profile and status. The companion checks ids against a fixed
 * invalid set and builds handles from names.
 */
package com.zalvalin.projects.business.entity.people

import androidx.annotation.Keep
import app.identity.Handled
import app.core.paging.PageItem
import app.text.SafeStrings.emptyIfNull
import app.timestamp.TimestampedEntity
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.people.detail.ProfileData
import com.zalvalin.projects.business.entity.people.detail.UserStatus
import java.util.Locale
import java.util.regex.Pattern

@Keep
class Person(
    id: Long,
    companyId: Long,
    val info: PersonInfo,
    profileData: ProfileData,
    userStatus: UserStatus,
    val companyInfo: CompanyInfo,
    userPermissions: UserPermissions
) : BasePerson(id, companyId, profileData, userStatus, userPermissions), Handled, PageItem, TimestampedEntity {

    /**
     * Copied once at construction; unlike isDeleted, it does not re-read userStatus afterwards.
     */
    override val lastModifiedAt: String =
        userStatus.lastChangedOn

    override fun getHandle(): String {
        return profileData.handle
    }

    override val isDeleted: Boolean get() {
        return userStatus.isDeleted
    }

    companion object {

        const val NO_PERSON_ID = -1L

        /**
         * Both 0 and -1 (NO_PERSON_ID) are rejected by isValidId.
         */
        private val INVALID_IDS: Set<Long> = setOf(
            0,
            -1,
        )

        /**
         * Null is invalid; for example, isValidId(0) and isValidId(-1) are false, while
         * isValidId(42) is true.
         */
        fun isValidId(id: Long?): Boolean {
            return id != null && !getInvalidIds().contains(id)
        }

        fun getInvalidIds(): Set<Long> {
            return INVALID_IDS
        }

        /**
         * Without UNICODE_CHARACTER_CLASS, \W also matches accented letters, so they are stripped
         * along with punctuation and spaces.
         */
        private val NON_WORD_PATTERN: Pattern = Pattern.compile("\\W+")

        // TODO: make this work with accents
        fun buildHandle(firstName: String?, lastName: String?, useFullLastName: Boolean): String {
            // Null names become empty strings, so null and empty inputs behave alike.
            val safeFirstName: String = emptyIfNull(firstName)
            val safeLastName: String = emptyIfNull(lastName)
            var first: String = NON_WORD_PATTERN.matcher(safeFirstName).replaceAll("")
            first = first.lowercase(Locale.US)
            // Checked before stripping: ("Mary-Ann", null) returns "maryann", but a last name made
            // only of symbols continues on and adds an empty ending.
            if (safeLastName.isEmpty()) {
                return first
            }

            var ending: String = NON_WORD_PATTERN.matcher(safeLastName).replaceAll("")
            if (!useFullLastName) {
                // take(1) also copes with a last name that is empty once stripped. "O'Neil" gives "o",
                // making "maryanno". The full form gives "maryannoneil".
                ending = ending.take(1)
            }
            ending = ending.lowercase(Locale.US)
            return first + ending
        }
    }

}
