/*
 * Maps GlobalHomeData to a HomeScreenModel that has a fixed model id, a new TimerGroup for the
 * TIMERS page and one tile per visible section. The header is not set here, so the model starts
 * with a null header.
 */
package com.zalvalin.projects.core.globalhome.model

import com.zalvalin.projects.core.item.state.TimerGroup
import app.stats.calc.GlobalHomeData
import com.zalvalin.projects.core.globalhome.model.PageFactory.createPage
import converter.EntityMapper
import com.zalvalin.projects.business.entity.globalhome.NavigationItemType
import globalhome.GlobalHomeItemDao
import globalhome.itemsOrDefault

class HomeScreenConverter(private val itemDao: GlobalHomeItemDao) : EntityMapper<GlobalHomeData, HomeScreenModel> {

    /**
     * One tile per section that the home customisation does not hide, in section order;
     * HomeScreenModel sorts them by page type.
     */
    private fun toTiles(data: GlobalHomeData): List<PageInfo> {
        // Stored navigation items with isActive false are turned into NavigationItemType names by
        // matching each id against idForOrdinal of every type. first throws if no type matches an
        // id.
        val hidden = itemDao.itemsOrDefault("navigation_item").filter { !it.isActive }
            .map { item -> NavigationItemType.values().first { NavigationItemType.idForOrdinal(it.ordinal) == item.id }.name }
        return data.sections
            .filter { it.name !in hidden }
            .map {
                createPage(it, data)
            }
    }

    private fun createTimerContainer(): TimerGroup {
        return TimerGroup(PageType.TIMERS.index)
    }


    override fun map(entity: GlobalHomeData): HomeScreenModel {
        return HomeScreenModel(
            499L,
            createTimerContainer(),
            toTiles(entity)
        )
    }

}
