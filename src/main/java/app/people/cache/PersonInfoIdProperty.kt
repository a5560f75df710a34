/*
 * Holds the PersonInfo id property used to key PersonInfo lists by id.
 */
package app.people.cache

import com.zalvalin.projects.business.entity.people.PersonInfo
import kotlin.reflect.KProperty1

internal object PersonInfoIdProperty {

    val idProperty: KProperty1<PersonInfo, Long> = PersonInfo::id

}
