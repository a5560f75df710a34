/*
 * Declares a repository that pairs a primary repository with secondaries addressed by
 * ProcessorKey, along with the builders that put one together. BaseBuilder collects
 * SecondaryProcessorInfo entries in insertion order and binds each one to the primary as soon as
 * it is added. Builder.build then passes the primary and those entries to ChainedProcessor.
 */
package app.processor.secondary

import app.observable.Identifiable
import app.core.paging.PageSource
import entity.repository.EntityStore
import entity.repository.ListStore
import entity.repository.Repository
import io.reactivex.annotations.Beta
import timber.log.Timber

interface CompoundProcessor<Entity, Model> : Repository<Entity, Model> {

  val primary: Repository<Entity, Model>

  fun resetSecondaries()

  fun <SubData> countSecondary(processorKey: ProcessorKey<in SubData>, subData: SubData): Long

  fun clearSecondary(processorKey: ProcessorKey<*>)

  @Beta
  fun <Entity : PageSource, Model : Identifiable> getListProcessor(
      processorKey: ProcessorKey.ListKey<in Entity>): ListStore<Entity, Model>

  fun <SubData> getSecondary(processorKey: ProcessorKey<in SubData>): Repository<SubData, *>

  @Beta
  class Builder<Entity, Model>(primaryProcessor: Repository<in Entity, Model>)
    : BaseBuilder<Entity, Model>(primaryProcessor) {

    init {
      // This only logs a warning, and building continues.
      if (primaryProcessor is EntityStore<*, *, *>) {
        Timber.w("Primary processor manages a collection: use `[List/Map]UiModelProcessorDelegate`?")
      }
    }

    // toList copies the set, so later addProcessor calls on this builder don't change an already
    // built processor.
    fun build(): CompoundProcessor<Entity, Model> = ChainedProcessor(primary,
        secondaries.toList())

  }

  @Beta
  abstract class BaseBuilder<Entity, Model>(primaryProcessor: Repository<in Entity, Model>) {
    private val primaryProcessor: Repository<Entity, Model> =
      primaryProcessor as Repository<Entity, Model>
    /**
     * Insertion order carries through to the built processor, and the set lets addProcessor reject
     * an equal info.
     */
    private val secondaryProcessors = LinkedHashSet<SecondaryProcessorInfo<*, *, *>>()

    fun <SecondaryEntity, SubModel> addProcessor(
        processorInfo: SecondaryProcessorInfo<Model, SecondaryEntity, SubModel>): BaseBuilder<Entity, Model> {
      // require throws IllegalArgumentException for a duplicate before any binding happens.
      require(secondaryProcessors.add(processorInfo)) {
        "${processorInfo.processorKey} already added!"
      }

      // Binding goes through the primary getter, so a subclass that overrides it binds to its own
      // repository.
      SecondaryProcessors.bind(primary, PostProcessDelegate(), processorInfo)
      return this
    }

    protected open val primary: Repository<Entity, Model>
      get() = primaryProcessor

    protected val secondaries: LinkedHashSet<SecondaryProcessorInfo<*, *, *>>
      get() = secondaryProcessors

  }

}
