package dates

import android.content.res.Resources
import java.text.DateFormat
import java.time.OffsetDateTime
import java.util.Date
import uimodel.RecentItemUiModel

/** When the item was opened, in the device's date and time format; the server's text if it reads no date. */
fun RecentItemUiModel.formatDate(resources: Resources): CharSequence {
    val date = runCatching { Date.from(OffsetDateTime.parse(item.dateTime).toInstant()) }.getOrNull() ?: return item.dateTime
    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, resources.configuration.locales[0]).format(date)
}
