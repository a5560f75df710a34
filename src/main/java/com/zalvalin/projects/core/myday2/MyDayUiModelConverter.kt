/*
 * Maps any PageSource to a new, empty MyDayUiModel, ignoring the page's contents.
 */
package com.zalvalin.projects.core.myday2

import app.core.paging.PageSource
import converter.EntityMapper

internal class MyDayUiModelConverter : EntityMapper<PageSource, MyDayUiModel> {

  override fun map(entity: PageSource): MyDayUiModel = MyDayUiModel()
}
