package com.zalvalin.projects.core.clockin.state

/**
 * The clock-in state before any summary has been read, or after an error: no label, icon or
 * elapsed time. Its id is the one ClockInStateItem reads as "footer hidden", next to
 * ClockedInState's and LoadingClockInState's.
 */
class IdleClockInState : ClockInState(-489367401L)
