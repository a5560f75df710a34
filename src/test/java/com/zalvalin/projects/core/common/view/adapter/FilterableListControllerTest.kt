package com.zalvalin.projects.core.common.view.adapter

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observable.ObservableModel
import com.zalvalin.projects.core.common.pagination.view.adapter.NextPageLoadingRemover
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableTypeAdapter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterableListControllerTest {

    private class Fruit(id: Long, val name: String) : ObservableModel(id) {
        override fun isTracked(other: Any?) = other is Fruit && name == other.name
    }

    private class FruitBinder : SwipeableItemAdapter<Fruit, ItemViewHolder<Fruit>>(), FilterableTypeAdapter<Fruit> {
        override fun getLayoutRes() = android.R.layout.simple_list_item_1
        override fun createViewHolder(itemView: View) = object : ItemViewHolder<Fruit>(itemView) {
            override fun bind(item: Fruit) { (itemView as TextView).text = item.name }
        }
        override fun accept(constraint: String, item: Fruit) = item.name.contains(constraint)
    }

    @Test
    fun aPageIsShownNarrowedByTheFilterTextAndItsReloadedProgressRowIsDropped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = PaginatedTextFilterView(LayoutInflater.from(activity), list)
        adapter.registerTypeAdapter(Fruit::class.java, FruitBinder())
        list.adapter = adapter
        activity.setContentView(list)
        val controller = NextPageLoadingRemover { adapter }

        adapter.setFilterConstraint("an")
        controller.showItems(listOf(Fruit(1, "banana"), Fruit(2, "apple"), Fruit(3, "mango"), LoadingPlaceholder()))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, list.childCount)
        assertEquals("mango", (list.getChildAt(1) as TextView).text.toString())

        // PaginatedPresenter.reloadPage hands the view the progress row's id
        controller.onIdSelected(LoadingPlaceholder().id)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.childCount)
    }
}
