/*
 * The stats load state: Idle before any result, Error carrying the network flag and the request
 * params, or Data.
 */
package app.stats.calc

import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.stats.GlobalUserStats

sealed class StatsState {
    object Idle : StatsState()
    data class Error(val isNetwork: Boolean, val params: DataParams) : StatsState()
    data class Data(val userStats: GlobalUserStats) : StatsState()
}
