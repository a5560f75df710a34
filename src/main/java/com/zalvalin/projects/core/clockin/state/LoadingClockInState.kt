package com.zalvalin.projects.core.clockin.state

/**
 * The clock-in state while the summary loads: no label, icon or elapsed time.
 */
class LoadingClockInState : ClockInState(-2L)
