package staging

import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.zalvalin.data.api.network.NetworkConfig
import com.zalvalin.projects.core.R

/**
 * The staging section of the settings: the server that the app's fixed hosts are sent to, which
 * the `projects.server.url` setting chooses (the fixed host itself while it is unset).
 */
object StagingPreferences {

    private const val LAUNCHPAD_URL = "https://www.launchpad.example/launchpad/"

    @JvmStatic
    fun setup(screen: PreferenceScreen) {
        screen.addPreference(Preference(screen.context).apply {
            key = "staging_server"
            setTitle(R.string.staging_server)
            summary = NetworkConfig.serverUrl(LAUNCHPAD_URL)
            isIconSpaceReserved = false
        })
    }
}
