package com.zalvalin.projects.core.globalhome.model

import com.zalvalin.projects.core.time.timer.model.ProjectsTimerContainerUiModel
import app.stats.calc.GlobalHomeData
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

    private fun createTimerContainer(): ProjectsTimerContainerUiModel {
        return ProjectsTimerContainerUiModel(PageType.TIMERS.index)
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
