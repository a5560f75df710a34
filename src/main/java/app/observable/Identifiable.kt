/*
 * Adds a Long id to what ManagedState requires of an implementer.
 */
package app.observable

import entity.lifecycle.ManagedState

interface Identifiable : ManagedState {
    val id: Long
}
