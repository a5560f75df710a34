package formatting

import java.text.DateFormat

/** The date format of the device's locale, for dates shown in lists. */
fun currentFormatter(): DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
