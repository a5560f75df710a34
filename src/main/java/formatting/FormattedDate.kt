package formatting

import android.content.res.Resources
import com.zalvalin.projects.core.listitem.time.RelativeTimeItem

/**
 * The item's date as the lists show it: relative to now.
 */
fun RelativeTimeItem.formattedDate(resources: Resources): CharSequence = getRelativeTime(resources)
