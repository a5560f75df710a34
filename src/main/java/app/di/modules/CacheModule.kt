/*
 * Supplies per-account cache resources. Two private SharedPreferences files get names built from a
 * fixed prefix plus the account key. In-memory linked caches have their entries keyed by a
 * KeyFactory object: the entity id for people, person info and tags, and Unit for the single
 * clock-in summary.
 */
package app.di.modules

import android.content.Context
import android.content.SharedPreferences
import app.cache.key.KeyFactory
import app.cache.memory.LinkedMemoryCache
import com.zalvalin.launchpad.entity.account.preferences.AccountPreferenceNames
import com.zalvalin.projects.business.entity.clockin.ClockInSummary
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.tag.Tag

/**
 * Provides cache-related resources for account-level component.
 */
object CacheModule {

    /**
     * A different account key gives a different file, so each account's cached data stays
     * separate.
     */
    fun getDataPrefs(context: Context, accountKey: String): SharedPreferences {
        return context.getSharedPreferences(
            AccountPreferenceNames.buildPreferenceName("projects:cache_data", accountKey),
            Context.MODE_PRIVATE
        )
    }

    fun getUserDefaultsPrefs(context: Context, accountKey: String): SharedPreferences {
        return context.getSharedPreferences(
            AccountPreferenceNames.buildPreferenceName("projects:cache_user_defaults", accountKey),
            Context.MODE_PRIVATE
        )
    }

    /**
     * Each call returns a new, empty cache, so any sharing depends on how the caller scopes the
     * result.
     */
    fun providePersonCache(): LinkedMemoryCache<Long, Person> {
        return LinkedMemoryCache(PersonKeyer)
    }

    fun providePersonInfoCache(): LinkedMemoryCache<Long, PersonInfo> {
        return LinkedMemoryCache(PersonInfoKeyer)
    }

    fun provideClockInSummaryCache(): LinkedMemoryCache<Unit, ClockInSummary> {
        return LinkedMemoryCache(ClockInSummaryKeyer)
    }

    fun provideTagCache(): LinkedMemoryCache<Long, Tag> {
        return LinkedMemoryCache(TagKeyer)
    }

    object PersonKeyer : KeyFactory<Long, Person> {

        override fun keyOf(value: Person): Long {
            return value.id
        }
    }

    object PersonInfoKeyer : KeyFactory<Long, PersonInfo> {

        override fun keyOf(value: PersonInfo): Long {
            return value.id
        }
    }

    /** The single clock-in summary is stored under the [Unit] key. */
    object ClockInSummaryKeyer : KeyFactory<Unit, ClockInSummary> {

        /**
         * The body returns Unit implicitly, so every summary maps to the same key.
         */
        override fun keyOf(value: ClockInSummary) {
        }
    }

    object TagKeyer : KeyFactory<Long, Tag> {

        override fun keyOf(value: Tag): Long {
            return value.id
        }
    }
}
