/*
 * Empty onData and showErrorWithParams let subclasses override only the EntityListener callbacks
 * they need.
 */
package app.cache.entity

import app.interactor.params.DataParams

abstract class EntityListenerAdapter<Identifier, Entity> : EntityListener<Identifier, Entity> {
    override fun onData(entity: Entity?, params: DataParams) {
    }

    override fun showErrorWithParams(show: Boolean, params: DataParams) {
    }
}
