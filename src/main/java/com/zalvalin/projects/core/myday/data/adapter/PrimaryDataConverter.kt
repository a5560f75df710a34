/*
 * Builds the events-header item from MyDayData, passing the user name and the all-day, timed and
 * task counts to MyDayEventsHeader.
 */
package com.zalvalin.projects.core.myday.data.adapter

import app.myday.model.MyDayData
import converter.EntityMapper
import com.zalvalin.projects.core.myday2.MyDayEventsHeader
import com.zalvalin.projects.core.myday2.MyDayItem

class PrimaryDataConverter : EntityMapper<MyDayData, MyDayItem> {

    // The events header always uses the fixed item id -3.
    override fun map(entity: MyDayData): MyDayItem = MyDayEventsHeader(
        -3L,
        entity.userName,
        entity.allDayEventsCount,
        entity.timedEventsCount,
        entity.tasksCount,
        entity.tasksCount
    )
}
