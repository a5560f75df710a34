package com.zalvalin.projects.core.board.cardlist

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.board.card.BoardCard
import io.reactivex.Scheduler

internal class CardListAdapter(converter: BoardCardConverter) :
    SimpleModelCache<BoardCard, CardUiModel>(converter) {
    init {
        // Set in init so that even the first batch of models is ordered by displayOrder rules.
        sort(SectionOrderComparators.INSTANCE.orderComparator)
    }

    // Its passes run one at a time, so a reprocess (a count) delivers in the order it started, never after a newer page.
    override fun release(): Scheduler = BaseLoader.schedulerProvider()

    @Volatile
    private var isMoveToNextActionEnabled = true

    /**
     * Applies only to models delivered after this call.
     */
    fun setMoveToNextActionEnabled(value: Boolean) {
        isMoveToNextActionEnabled = value
    }

    override fun dispatchUiModels(id: Long, uiModels: List<CardUiModel>) {
        uiModels.forEach { uiModel ->
            uiModel.isMoveToNextActionEnabled = isMoveToNextActionEnabled
        }
        super.dispatchUiModels(id, uiModels)
    }
}
