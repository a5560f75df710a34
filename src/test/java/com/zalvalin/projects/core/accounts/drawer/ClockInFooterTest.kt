package com.zalvalin.projects.core.accounts.drawer

    @Test fun theFooterRowClocksInAndOut() {
        val home = openHome()
        val footer = home.findViewById<NavigationView>(R.id.endNavigation)
        // The row is enabled once the person's clock-in summary has loaded.
        waitUntil { footer.menu.findItem(R.id.footer_menu_item_clock_in).isEnabled }
        footer.menu.performIdentifierAction(R.id.footer_menu_item_clock_in, 0)
        waitUntil { "\"clockedIn\":true" in clockedIn() }
        assertTrue(clockedIn(), "\"clockedIn\":true" in clockedIn())
        // The second tap, once the row reads clocked in, clocks out.
        val title = footer.menu.findItem(R.id.footer_menu_item_clock_in).actionView!!.findViewById<TextView>(R.id.title)
        waitUntil { title.text == home.getString(R.string.clockedInDescription) }
        footer.menu.performIdentifierAction(R.id.footer_menu_item_clock_in, 0)
        waitUntil { "\"clockedIn\":false" in clockedIn() }
        assertTrue(clockedIn(), "\"clockedIn\":false" in clockedIn())
    }
}
