/*
 * Maps a ClockInSummary to a state: loading summaries give the shared loadingState, and all others
 * give a new ClockedInState built from the clocked-in flag and elapsed seconds.
 */
package com.zalvalin.projects.core.clockin.state

import converter.EntityMapper
import com.zalvalin.projects.business.entity.clockin.ClockInSummary

class ClockInStateConverter : EntityMapper<ClockInSummary, ClockInState> {

    override fun map(entity: ClockInSummary): ClockInState {
        return if (entity.isLoading) {
            ClockInState.loadingState
        } else {
            ClockedInState(entity.isClockedIn, entity.elapsedClockInTimeSeconds)
        }
    }
}
