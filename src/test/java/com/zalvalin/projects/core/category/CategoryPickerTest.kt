package com.zalvalin.projects.core.category

import android.os.Bundle
import com.zalvalin.projects.core.category.picker.view.CategoryPickerDialogFragment
import com.zalvalin.projects.core.login.SignedInTest
import com.zalvalin.projects.core.picker.result.PickerBaseState
import org.junit.Assert.assertTrue
import org.junit.Test

/** The category picker, shown on home as nothing in this tree opens it: it lists the stand-in's project categories. */
class CategoryPickerTest : SignedInTest() {

    @Test fun thePickerListsTheProjectCategories() {
        signedIn()
        val picker = CategoryPickerDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("key_args", PickerBaseState()) }
        }
        picker.show(openHome().supportFragmentManager, "categories")
        assertTrue(waitUntil { picker.view?.let { findText(it, "Internal") != null && findText(it, "Client work") != null } == true })
    }
}
