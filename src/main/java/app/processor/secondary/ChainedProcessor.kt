/*
 * Wraps a primary repository together with secondary repositories looked up by ProcessorKey, and
 * forwards the plain Repository calls to the primary. Outcomes from the secondaries arrive through
 * each info's delegateListener, whose callbacks addLoadListener installs or clears. An error can
 * be passed on to the stored load listener and always triggers sync of every secondary, then the
 * primary.
 */
package app.processor.secondary

import app.observable.Identifiable
import app.core.paging.PageSource
import entity.repository.ListStore
import entity.repository.Repository
import entity.repository.Repository.ItemListener
import entity.repository.Repository.LoadListener
import timber.log.Timber

open class ChainedProcessor<Entity, Model>(
  delegateProcessor: Repository<in Entity, Model>,
  private val secondaryProcessors: List<SecondaryProcessorInfo<*, *, *>>)
  : CompoundProcessor<Entity, Model> {

  /**
   * Set by addLoadListener and read by the error callback, so errors are only forwarded while a
   * non-null listener is stored.
   */
  private var listener: LoadListener<Model>? = null

  /**
   * Unchecked cast from the `in Entity` parameter type to Entity; it is open so a subclass can
   * supply its own primary.
   */
  protected open val delegate: Repository<Entity, Model> = delegateProcessor as Repository<Entity, Model>
  /**
   * Created once on first use, so every secondary gets the same function instance.
   */
  private val successCallback by lazy { createSuccessCallback() }
  private val errorCallback by lazy { createErrorCallback() }
  /**
   * If two infos share a key, the map keeps only the last one, and an unknown key makes the later
   * getValue lookups throw NoSuchElementException.
   */
  private val secondaryByKey = secondaryProcessors.map { it.processorKey to it }.toMap()

  private fun createSuccessCallback(): (String, ProcessingSettings, Long) -> Unit = {
    _, _, _ ->
    // once the primary processor has nothing pending, its count getter is invoked
    if (!hasPending()) {
      count
    }
  }

  private fun createErrorCallback(): (String, ProcessingSettings, Long, Throwable) -> Unit =
      { processorId, settings, id, throwable ->
        if (settings.propagateOnProcessingError) {
          this.listener?.onError(id, throwable)
        }
        Timber.i(throwable, "Error when processing secondary data in '$processorId' (id: $id)")
        sync()
      }

  private fun resetAll(processors: Sequence<SecondaryProcessorInfo<*, *, *>>) {
    processors.forEach {
      it.processor.reset()
    }
    // The primary is reset after the secondaries passed in.
    delegate.reset()
  }

  override val primary: Repository<Entity, Model>
    get() = delegate

  override fun resetSecondaries() {
    secondaryProcessors.forEach {
      it.processor.reset()
    }
  }

  override fun <SecondaryEntity> countSecondary(processorKey: ProcessorKey<in SecondaryEntity>,
      subData: SecondaryEntity): Long = getSecondary(processorKey).getKey(subData)

  override fun clearSecondary(processorKey: ProcessorKey<*>) {
    // Clearing one secondary means syncing only that repository.
    getSecondary(processorKey).sync()
  }

  override fun <Entity : PageSource, Model : Identifiable> getListProcessor(
      processorKey: ProcessorKey.ListKey<in Entity>): ListStore<Entity, Model> {
    @Suppress("UNCHECKED_CAST")
    return secondaryByKey.getValue(processorKey).processor as ListStore<Entity, Model>
  }

  override fun <SubData> getSecondary(
      processorKey: ProcessorKey<in SubData>): Repository<SubData, *> = findSecondary<SubData, Any?>(processorKey)

  open fun <Data, Model> findSecondary(
      processorKey: ProcessorKey<in Data>): Repository<Data, Model> {
    @Suppress("UNCHECKED_CAST")
    return secondaryByKey.getValue(processorKey).processor as Repository<Data, Model>
  }


  override fun addLoadListener(listener: LoadListener<Model>?) {
    // A null listener removes both callbacks from every secondary, so their later loads and errors
    // reach nothing here.
    if (listener == null) {
      secondaryProcessors.forEach {
        it.delegateListener.setOnSuccess(null)
        it.delegateListener.setOnError(null)
      }
    } else {
      secondaryProcessors.forEach {
        it.delegateListener.setOnSuccess(successCallback)
        it.delegateListener.setOnError(errorCallback)
      }

    }
    this.listener = listener
    this.delegate.addLoadListener(listener)
  }

  override fun addItemListener(delegate: ItemListener<Model>) {
    this.delegate.addItemListener(delegate)
  }

  override fun refresh() {
    // Refreshing passes null through addLoadListener, which detaches the secondaries' callbacks,
    // clears the stored listener and hands null to the primary.
    addLoadListener(null)
  }

  override fun getKey(entity: Entity): Long = this.delegate.getKey(entity)

  override fun hasPending(): Boolean = this.delegate.hasPending()

  override fun getCurrent(): Model = this.delegate.current

  override fun getCount(): Long = this.delegate.count

  override fun getLatest(): Model = this.delegate.latest

  override fun sync() {
    // Secondaries are synced first, then the primary.
    this.secondaryProcessors.forEach {
      it.processor.sync()
    }
    this.delegate.sync()
  }

  override fun reset() {
    // Only secondaries whose settings set resetWithPrimaryData are reset here, followed by the
    // primary, while resetSecondaries resets all of them and leaves the primary alone.
    return resetAll(secondaryProcessors.asSequence().filter { it.settings.resetWithPrimaryData })
  }

}
