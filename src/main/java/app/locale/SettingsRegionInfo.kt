/*
 * Reports region settings by passing the toggle state and time zone through to the injected
 * repository. The locale is always the US locale, whatever the repository holds.
 */
package app.locale

import app.reactions.contract.ReactionsContract
import java.util.Locale
import java.util.TimeZone

class SettingsRegionInfo(
        private val settingsRepo: ReactionsContract
) : ExtendedContract {

    override fun isToggled(): Boolean {
        return settingsRepo.isToggled()
    }

    override fun getLocale(): Locale {
        return Locale.US
    }

    override fun getTimeZone(): TimeZone {
        return settingsRepo.getTimeZone()
    }
}
