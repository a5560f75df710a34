package com.zalvalin.projects.core.clockin.state

/**
 * The clock-in state while the summary loads: no label, icon or elapsed time. Its id is the one
 * ClockInStateItem reads as "loading".
 */
class LoadingClockInState : ClockInState(-489367400L)
