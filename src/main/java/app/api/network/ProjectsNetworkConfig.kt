/*
 * Builds one Moshi instance on first use and shares it through the companion object, and gives the
 * user agent as a fixed prefix followed by the app version.
 */
package app.api.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalvalin.data.api.network.NetworkConfig
import com.zalvalin.projects.data.api.moshi.adapter.CharSequenceMoshiAdapter
import com.zalvalin.projects.data.api.moshi.adapter.DateIso8601MoshiAdapter
import com.zalvalin.projects.data.api.moshi.adapter.ListMoshiAdapter
import com.zalvalin.projects.data.api.moshi.adapter.StringBooleanMoshiAdapter
import com.zalvalin.projects.data.api.moshi.adapter.StringLongMoshiAdapter
import com.zalvalin.projects.data.api.moshi.adapter.TimeZoneStringMoshiAdapter

class ProjectsNetworkConfig : NetworkConfig() {

    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads of
         * moshi build it only once.
         */
        private val moshiLazy = moshiLazy()

        val moshi: Moshi by moshiLazy

        private object MoshiBuilder : () -> Moshi {
            /**
             * Moshi tries adapters in the order they were added, so the custom adapters win over
             * the reflective Kotlin factory, which is added last.
             */
            override fun invoke() = Moshi.Builder()
                .add(ListMoshiAdapter.ListFactory)
                .add(StringLongMoshiAdapter())
                .add(CharSequenceMoshiAdapter())
                .add(StringBooleanMoshiAdapter())
                .add(DateIso8601MoshiAdapter())
                .add(TimeZoneStringMoshiAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        }

        private fun moshiLazy() = lazy(MoshiBuilder)
    }

    override fun formatUserAgent(version: String): String = "TW-Android-Projects-$version"

}
