package com.zalvalin.projects.core.calendar.event.detail.section

// A section's ordinal serves as its id
fun EventDetailSection.id(): Long {
    // Reordering the enum constants changes every section's id.
    return ordinal.toLong()
}
