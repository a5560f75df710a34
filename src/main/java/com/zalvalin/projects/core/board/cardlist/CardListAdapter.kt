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

    // On the io pool a reprocess (a count) that read the models before a loaded page could deliver after it, and
    // the column then showed no cards: its passes run one at a time.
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
