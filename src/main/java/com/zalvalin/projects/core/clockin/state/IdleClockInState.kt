package com.zalvalin.projects.core.clockin.state

/**
 * The clock-in state before any summary has been read: no label, icon or elapsed time.
 */
class IdleClockInState : ClockInState(-1L)
