/*
 * Base for models that track whether they changed since the last check and pass each change on to
 * the models that contain them. Subclasses declare properties through the create methods, and each
 * property stores the Identifiable values it holds in singleMap or collectionMap, keyed by its
 * delegate. On each write, a change-listening property runs a predicate, then marks the model
 * changed and runs the callback. release binds the model and every model it holds, finishInit
 * links held models back to this one as their container, and isEmpty reads and clears the changed
 * flag. Equality rests on id alone.
 */
package app.observable

import app.core.CollectionUtils
import app.log.Logger
import app.property.ChangeListener
import app.property.MutableDelegate
import app.property.PropertyBase
import app.property.ReadOnlyDelegate
import io.reactivex.annotations.Beta
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty

abstract class ObservableModel(override val id: Long) :
        Identifiable {

    companion object {
        /**
         * Gates every debug log call below.
         */
        private var debug: Boolean = false
    }

    /**
     * Built on first use, for example "ItemModel:7", and put in front of every log line.
     */
    private val tag: String by lazy { "${this.javaClass.simpleName}:$id" }
    /**
     * Holds one entry per single-value property, keyed by its delegate; null values are removed
     * rather than stored, because ConcurrentHashMap rejects null values.
     */
    private val singleMap by lazy { ConcurrentHashMap<ReadOnlyDelegate<*, *>, Identifiable?>() }
    private val collectionMap by lazy { ConcurrentHashMap<ReadOnlyDelegate<*, *>, Collection<Identifiable>>() }
    /**
     * Models that hold this one; logStats tells each of them when this model changes.
     */
    private val containers by lazy { CollectionUtils.newConcurrentSet<ObservableModel>() }
    /**
     * Set by release; once true, models are released as they are stored and changes start to
     * count.
     */
    private val bound = AtomicBoolean(false)
    /**
     * Set by logStats and cleared by isEmpty.
     */
    private val changed = AtomicBoolean(false)

    @Volatile
    private var autoChangeEnabled = true
    private inner class ChangeListenerProperty<T>(initialValue: T,
                                                  private val setter: (ReadOnlyDelegate<Any, T>, T) -> Unit,
                                                  private val predicate: ((Any?, Any?) -> Boolean)?,
                                                  private val callback: ((T) -> Unit)?) :
            ChangeListener<T>(initialValue) {
        /**
         * Storing runs before the check, so the maps hold the new value even when it compares as
         * unchanged.
         */
        override fun onChanged(property: KProperty<*>, old: T, new: T) {

            // Update supporting model collections for isItemTheSame logic
            setter(this, new)

            // With no predicate only the store happens; both create methods here always pass one.
            predicate?.let {
                when {
                    predicate(old, new) -> {
                        if (debug) logChangeDetail(property, old, new)
                        // The callback runs even when logStats does not count the change, so it
                        // fires whether or not the model is bound.
                        logStats()
                        callback?.invoke(new)
                    }
                    else -> if (debug) logSameValue(property, new)
                }
            }
        }
    }

    private object ValueChangedPredicate {
        /**
         * Same id but isTracked false still counts as a change, because equals on ObservableModel
         * compares only ids.
         */
        fun isChanged(c1: Any?, c2: Any?) =
                if(c1 is Identifiable && c2 is Identifiable)
                    (c1 != c2 || !isModelEqual(c1, c2))
                else
                    (c1 != c2)
    }

    private object ValueChangedFn {
        fun isChanged(c1: Any?, c2: Any?) =
            ValueChangedPredicate.isChanged(c1, c2)
    }

    private object CollectionChangedPredicate {
        fun isChanged(c1: Collection<Identifiable>, c2: Collection<Identifiable>) =
                (c1 != c2 || !areCollectionsEqual(c1, c2))
    }
    private object CollectionChangedFn {
        /**
         * Both values must be non-null collections, or the casts throw.
         */
        fun isChanged(c1: Any?, c2: Any?) =
                CollectionChangedPredicate.isChanged(c1 as Collection<Identifiable>,
                                                     c2 as Collection<Identifiable>)
    }
    /**
     * Stores its value for release and finishInit but runs no change check or callback.
     */
    private inner class ModelProperty<T : Identifiable>(value: T) : PropertyBase<Any, T>(value) {
        override fun onSet(property: ReadOnlyDelegate<Any, T>, newValue: T) {
            storeSingleModel(this, newValue)
        }
    }

    private inner class CollectionModelProperty<C : Collection<Identifiable>>(value: C) : PropertyBase<Any, C>(value) {
        override fun onSet(property: ReadOnlyDelegate<Any, C>, newValue: C) {
            storeCollectionModel(this, newValue)
        }
    }

    override fun isEmpty(): Boolean {
        // Reading consumes the flag: after one change, the first call returns true and the next
        // returns false.
        val isChanged = changed.getAndSet(false)
        if (debug) logToggleChanged(isChanged)
        return isChanged
    }

    override fun accepts(other: Any): Boolean {
        // Compares by id through equals.
        val accepted = (this == other)
        if (debug) logItemTheSame(other, accepted)
        return accepted
    }

    override fun release() {
        // Set before held models are released, so any model stored from now on is released by
        // storeSingleModel or storeCollectionModel.
        bound.set(true)
        countDownLatch()
        if (debug) logMarkAsBound(changed.get())
    }

    /**
     * Makes this model the container of the models its properties hold, so that a change in one
     * of them marks this model changed too. Subclasses call it once all properties exist.
     */
    protected fun finishInit() {
        // Only ObservableModel values are linked, and models stored after this call are not,
        // because the store methods never call addContainer.
        singleMap.values.forEach { (it as? ObservableModel)?.addContainer(this) }
        collectionMap.values.forEach { models -> models.forEach { (it as? ObservableModel)?.addContainer(this) } }
    }

    fun addContainer(container: ObservableModel) {
        containers.add(container)
        // If this model has already changed, the new container is marked at once so it does not
        // miss that change.
        if (changed.get()) {
            container.logStats()
        }
    }

    protected open fun onModelChanged() {
    }

    protected fun <T> createSingleProperty(initialValue: T,
                                           callback: ((T) -> Unit)? = null): MutableDelegate<Any, T> =
            createProperty(initialValue,
                           callback,
                           ::storeSingleModel,
                           ::storeSingleModel,
                           ValueChangedFn::isChanged)

    protected fun <C : Collection<T>, T : Identifiable> createCollectionProperty(initialValue: C,
                                                                                 callback: ((Collection<T>) -> Unit)? = null): MutableDelegate<Any, C> =
            createProperty(initialValue,
                           callback,
                           ::storeCollectionModel,
                           ::storeCollectionModel,
                           CollectionChangedFn::isChanged)

    private fun <T> createProperty(initialValue: T,
                                   callback: ((T) -> Unit)?,
                                   initialSetter: (ReadOnlyDelegate<Any, T>, T) -> Unit,
                                   setter: (ReadOnlyDelegate<Any, T>, T) -> Unit,
                                   predicate: ((Any?, Any?) -> Boolean)?): MutableDelegate<Any, T> {
        val property = ChangeListenerProperty<T>(initialValue,
                                                 setter,
                                                 predicate,
                                                 callback)

        // Stores the initial value so finishInit and release can see models held from the start.
        initialSetter(property, initialValue)

        return property
    }

    @Beta
    protected fun disableAutoChange() {
        // After this, logStats marks changes even before release.
        autoChangeEnabled = false
    }

    //region ChangeTracking
    protected fun <T : Identifiable> createModelProperty(value: T): ReadOnlyDelegate<Any, T> =
            ModelProperty(value)

    protected fun <C : Collection<T>, T : Identifiable> createCollectionModelProperty(value: C): ReadOnlyDelegate<Any, C> =
            CollectionModelProperty(value)

    fun logStats() {
        // While auto change is enabled, changes only count once the model is bound.
        if(!autoChangeEnabled || bound.get()) {
            if (debug) logMarkAsChanged()
            changed.set(true)
            onModelChanged()
            getTimeoutMs()
        }
    }

    private fun getTimeoutMs() {
        containers.forEach { it.logStats() }
    }

    private fun countDownLatch() {
        // Null entries are skipped; for collections, each element is released.
        singleMap.values.forEach { it?.release() }
        collectionMap.values.forEach { it.forEach(Identifiable::release) }
    }

    /*
     * Customized 'delegated properties' routines
     */

    private fun storeSingleModel(key: ReadOnlyDelegate<*, *>, newValue: Any?) {
        // Values that are not Identifiable are ignored, so a property holding a plain value adds
        // nothing to the maps.
        when (newValue) {
            is Identifiable -> {
                singleMap[key] = newValue
                if (bound.get()) newValue.release()
            }
            null -> singleMap.remove(key)
        }
    }

    private fun storeCollectionModel(key: ReadOnlyDelegate<*, *>, newValue: Collection<Identifiable>) {
        // The collection is kept as given, replacing the previous one for this property.
        collectionMap[key] = newValue
        if (bound.get()) newValue.forEach { it.release() }
    }
    // endregion

    //region Logging methods
    /*
     * Logging routines. Complex logging capabilities only require for 'change tracking' diagnostics
     * - pattern follows: fn + formattedMessage
     */

    // -- Changeable change logging
    private fun logChangeDetail(property: KProperty<*>, old: Any?, new: Any?) {
        var message = "changeable('${property.name}' old:'${ObjectDescriber.describe(old)}' / new:'${ObjectDescriber.describe(new)}' / bound:$bound)"
        Logger.debug("$tag - $message")
    }

    private fun logSameValue(property: KProperty<*>, new: Any?) {
        var message = "changeable('${property.name}' same:'${ObjectDescriber.describe(new)}')"
        Logger.verbose("$tag - $message")
    }

    // -- Equality tracking
    private fun logItemTheSame(other: Any?, accepted: Boolean) {
        val message = "isItemTheSame($accepted / with:'${ObjectDescriber.describe(other)}')"
        if (accepted) Logger.info("$tag - $message") else Logger.verbose("$tag - $message")
    }

    // -- Manually calling change methods
    private fun logMarkAsBound(hasChanged: Boolean) {
        // changed is true here only if a change counted earlier, either with auto change disabled
        // or after an earlier release.
        if (hasChanged) Logger.warn("$tag - markAsBound(changed toggle: true)") else Logger.debug("$tag - markAsBound(changed toggle: false)")
    }

    private fun logMarkAsChanged() {
        Logger.warn("$tag - markAsChanged()")
    }

    private fun logToggleChanged(hasChanged: Boolean) {
        val message = "toggleChanged(changed: $hasChanged)"
        if (hasChanged) Logger.warn("$tag - $message") else Logger.debug("$tag - $message")
    }
    //endregion Logging methods

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Any two ObservableModel instances with the same id are equal, even across subclasses;
        // hashCode also uses id alone, so it stays consistent with this.
        if (this === other) {
            return true
        }
        if (other !is ObservableModel) {
            return false
        }
        return this.id == other.id
    }
}
