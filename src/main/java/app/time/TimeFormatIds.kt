package app.time

/**
 * The account's localization names its clock by id: id 1 is the 24-hour clock ("HH:mm"), as the
 * account's localization pairs timeFormatId with timeFormat.
 */
fun Long.use24HourFormat(): Boolean = this == 1L
