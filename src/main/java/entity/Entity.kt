package entity

/**
 * Marker of the business entities that stand for one period or item (TimeSummary).
 */
interface Entity
