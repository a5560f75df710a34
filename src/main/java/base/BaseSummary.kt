package base

/**
 * Base of the summary entities (TimeSummary).
 */
abstract class BaseSummary
