package com.zalvalin.projects.core.globalhome.model

import com.zalvalin.projects.core.item.state.TimerGroup
import app.stats.calc.GlobalHomeData
import com.zalvalin.projects.core.globalhome.model.PageFactory.createPage
import converter.EntityMapper

class HomeScreenConverter : EntityMapper<GlobalHomeData, HomeScreenModel> {

    /**
     * One tile per section, in section order; HomeScreenModel sorts them by page type.
     */
    private fun toTiles(data: GlobalHomeData): List<PageInfo> {
        return data.sections
            .map {
                createPage(it, data)
            }
    }

    private fun createTimerContainer(): TimerGroup {
        return TimerGroup(PageType.TIMERS.index)
    }


    /**
     * The id 499 is fixed for every mapped model. No header is set here.
     */
    override fun map(entity: GlobalHomeData): HomeScreenModel {
        return HomeScreenModel(
            499L,
            createTimerContainer(),
            toTiles(entity)
        )
    }

}
