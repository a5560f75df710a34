/*
 * Collects the categories attached to a list of messages and passes them to a CategoryList with
 * default data parameters. A listener registered through addCategoryListener becomes that list's
 * holder.
 */
package app.message.category

import app.category.list.CategoryList
import app.category.list.CategoryListener
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.message.Message

class MessageCategoryPresenter : CategoryListener {

    private val categoryInteractor = CategoryList()

    private fun updateCategories(categories: List<Category>) {
        categoryInteractor.onData(categories, DataParams.defaultParams())
    }

    fun collectCategories(messages: List<Message>) {
        // Messages with a null category are skipped and duplicates are kept. If no message has a
        // category, an empty list is passed on.
        updateCategories(messages.mapNotNull { it.category })
    }

    override fun addCategoryListener(callback: CategoryListener.CategoryCallback?) {
        categoryInteractor.setHolder(callback)
    }

}
