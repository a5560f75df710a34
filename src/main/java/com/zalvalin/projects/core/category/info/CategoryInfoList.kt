package com.zalvalin.projects.core.category.info

import app.processor.reactive.MapStreamPresenter
import com.zalvalin.projects.business.entity.category.Category

/**
 * A map stream presenter for the [CategoryInfoUiModel] data.
 *
 * @constructor Creates an instance of this presenter.
 * @param entityConverter a converter from [Category] to [CategoryInfoUiModel].
 */
class CategoryInfoList(entityConverter: CategoryInfoConverter) :
    MapStreamPresenter<Category, CategoryInfoUiModel>(entityConverter) {

    // Protected
    override fun isReady(): Boolean = false
}
