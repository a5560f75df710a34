/*
 * Keeps per-user comment and reply sort orders, timezone and 24-hour flag in SharedPreferences
 * under keys that embed the user id from the session, which is read again on every call. Saving
 * localization settings first pushes the 24-hour flag and then the timezone to systemSettingsRepo,
 * and only after that tries to persist them, so the push happens even with no user logged in. With
 * user id -1, the timezone and format getters return null and the setters log an error through
 * Timber instead of writing.
 */
package app.account.preferences2

import android.content.SharedPreferences
import app.account.prefs.InstallationSession
import app.account.info.ProjectsAccountRepository.notLoggedInException as toLoggable
import app.reactions.contract.ReactionsContract
import app.time.use24HourFormat
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsLocalizationSettings
import com.zalvalin.launchpad.entity.account.application.projects.UserPreferences
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

internal class UserSettingsStore(
    private val userDefaults: SharedPreferences,
    private val credentialsRepo: InstallationSession,
    private val systemSettingsRepo: ReactionsContract
) : UserPreferencesStore {

    /**
     * There is no logged-out check here, and "DESC" is returned both when the key is absent and
     * when the stored string is null.
     */
    override fun getCommentSortOrder() =
        userDefaults.getString(commentOrderKey(currentUserId()), "DESC") ?: "DESC"
    override fun getReplySortOrder() = userDefaults.getString(replyOrderKey(currentUserId()), "DESC") ?: "DESC"
    override fun getTimezone() =
        if (isNoUser(currentUserId())) null else userDefaults.getString(timezoneKey(currentUserId()), null)
    /**
     * The contains check lets an unset flag come back as null, kept distinct from a stored false.
     */
    override fun isUse24HourFormat(): Boolean? {
        if (isNoUser(currentUserId())) return null
        val key = use24HourKey(currentUserId())
        return if (userDefaults.contains(key)) userDefaults.getBoolean(key, false) else null
    }

    /**
     * A null argument saves nothing and still returns Unit; otherwise the comment order is written
     * before the reply order.
     */
    override fun saveUserPreferences(preferences: UserPreferences?) =
        preferences?.let {
            setCommentSortOrder(it.commentsSortOrder)
            setReplySortOrder(it.repliesSortOrder)
        } ?: Unit

    override fun saveLocalizationSettings(settings: ProjectsLocalizationSettings?) =
        settings?.let {
            setUse24HourFormat(it.timeFormatId)
            setTimezone(it.timezoneJavaId)
        } ?: Unit

    /**
     * The if/else is the expression body, so the result is Unit whichever branch runs.
     */
    fun setCommentSortOrder(value: String?) = if (isNoUser(currentUserId())) {
        Timber.e(toLoggable(IllegalStateException("Setting comment sort order with no user logged in")))
    } else {
        userDefaults.edit().putString(commentOrderKey(currentUserId()), value).apply()
    }

    fun setReplySortOrder(value: String?) = if (isNoUser(currentUserId())) {
        Timber.e(toLoggable(IllegalStateException("Setting reply sort order with no user logged in")))
    } else {
        userDefaults.edit().putString(replyOrderKey(currentUserId()), value).apply()
    }

    /**
     * The system setting changes before the user check, so a logged-out call still updates it; a
     * null id clears it there.
     */
    fun setTimezone(param: String?) {
        param?.let {
            recordTimezone(it)
            systemSettingsRepo.setTimeZone(TimeZone.getTimeZone(it))
        } ?: systemSettingsRepo.setTimeZone(null)

        if (isNoUser(currentUserId())) {
            Timber.e(toLoggable(IllegalStateException("Setting timezone with no user logged in")))
        } else {
            // SharedPreferences treats putString with null as removing the key, so a null timezone
            // makes getTimezone return null.
            userDefaults.edit().putString(timezoneKey(currentUserId()), param).apply()
        }
    }

    /**
     * The converted flag reaches systemSettingsRepo whether or not a user is logged in.
     */
    fun setUse24HourFormat(param: Long) {
        val use24Hour = param.use24HourFormat()
        systemSettingsRepo.accept(use24Hour)
        if (isNoUser(currentUserId())) {
            Timber.e(toLoggable(IllegalStateException("Setting use24HourFormat with no user logged in")))
        } else {
            userDefaults.edit().putBoolean(use24HourKey(currentUserId()), use24Hour).apply()
        }
    }

    /**
     * Not cached, so after a user switch every key resolves to the new user's entries.
     */
    private fun currentUserId() = credentialsRepo.userId

    companion object UserSettingKeys {
        /**
         * Locale.US keeps the id in ASCII digits, so user 42 gives "settings_user:42:timezone".
         */
        private fun timezoneKey(userId: Long) = "settings_user:%d:timezone".format(Locale.US, userId)
        private fun recordTimezone(timezone: String) = Unit
        private fun replyOrderKey(userId: Long) = "settings_user:%d:reply_order".format(Locale.US, userId)
        private fun commentOrderKey(userId: Long) =
            "settings_user:%d:comment_order".format(Locale.US, userId)
        private fun use24HourKey(userId: Long) =
            "settings_user:%d:use_24_hour_format".format(Locale.US, userId)

        // -1 stands for "no user logged in"
        fun isNoUser(userId: Long): Boolean {
            return userId == -1L
        }
    }
}
