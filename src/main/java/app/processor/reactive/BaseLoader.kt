/*
 * Delivers processed models to one load listener and a set of item listeners, lets callers block
 * until a result arrives, and can time processing steps. A one-count latch joins the two sides:
 * getLatest waits on it, and onResult, onError, sync and reset count it down. Only reset installs
 * a fresh latch, so after a release, later getLatest calls return at once until the next reset.
 * Profiling keeps per-id times that logActionStart, logActionEnd and logNotified must fill in that
 * order.
 */
package app.processor.reactive

import entity.repository.Repository
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

abstract class BaseLoader<Entity, Model> : Repository<Entity, Model> {

  /**
   * The class simple name plus hashCode(), so log lines from different instances of the same
   * loader can be told apart.
   */
  protected val tag by lazy { javaClass.simpleName + ":" + hashCode() }
  /**
   * Copy-on-write set: adding the same listener twice keeps one entry, and iteration works on a
   * snapshot, so a listener added during a notification pass is not called in that pass.
   */
  private val delegates: MutableSet<Repository.ItemListener<Model>> by lazy {
    CopyOnWriteArraySet<Repository.ItemListener<Model>>()
  }

  /**
   * Volatile because reset replaces the object while other threads may wait on or count down the
   * old one; with a count of 1, the first countDown frees every waiter and later ones do nothing.
   */
  @Volatile private var latch = CountDownLatch(1)
  /**
   * Only one load listener at a time: addLoadListener replaces it and refresh sets it to null,
   * after which results still release the latch but are not delivered.
   */
  private var listener: Repository.LoadListener<Model>? = null
  /**
   * Maps an action id to its start time in ms and its label; logActionEnd and logNotified read it
   * with !!, so an id missing here throws.
   */
  private val actionStartTimes by lazy { ConcurrentHashMap<Long, Pair<Long, String>>() }
  private val postProcessStartTimes by lazy { ConcurrentHashMap<Long, Long>() }
  private val actionEndTimes by lazy { ConcurrentHashMap<Long, Long>() }
  private val itemCount by lazy { AtomicInteger() }
  private val totalTimeCounter by lazy { AtomicLong() }

  private fun currentThreadName(): String {
    return Thread.currentThread().name
  }

  private fun latchCount(): Long {
    return latch.count
  }

  private fun latchStatus(): String {
    return "locks: ${latchCount()}"
  }

  private fun logBlockingGet() {
    Timber.v("$tag: Thread '${currentThreadName()}' blocking get request (${latchStatus()})")
  }

  private fun logBlockingRelease(success: Boolean) {
    Timber.v(
      "$tag: Thread '${currentThreadName()}' blocking get release (${latchStatus()}, success: $success)"
    )
  }

  private fun logBlockingInterrupted() {
    Timber.v(
      "$tag: Thread '${currentThreadName()}' blocking interrupted (${latchStatus()})"
    )
  }

  private fun countDownLatch() {
    latch.countDown()
  }

  /**
   * Counts down the current latch first, so threads already blocked in getLatest wake up, then
   * installs a fresh latch for the next load; without the countDown those threads would wait until
   * their timeout.
   */
  private fun resetLatch() {
    countDownLatch()
    latch = CountDownLatch(1)
  }

  /**
   * Returns false when the getTimeoutMs wait (5000 ms by default) elapses before any countDown.
   */
  private fun awaitLatch(): Boolean {
    return latch.await(getTimeoutMs(), TimeUnit.MILLISECONDS)
  }

  private fun clearProfilingData() {
    actionStartTimes.clear()
    postProcessStartTimes.clear()
    actionEndTimes.clear()
    itemCount.set(0)
    totalTimeCounter.set(0)
  }

  protected open fun nextRandomId(): Long {
    return ThreadLocalRandom.current().nextLong()
  }

  protected open fun release(): Scheduler {
    return Schedulers.computation()
  }

  fun iterator(): Iterator<Repository.ItemListener<Model>> {
    return delegates.iterator()
  }

  protected open fun warnIfNoListener() {
    if (listener == null) {
      Timber.d("$tag: calling process() without a set listener!")
    }
  }

  protected open fun notifyError(listener: Repository.LoadListener<Model>, id: Long,
      throwable: Throwable) {
    listener.onError(id, throwable)
  }

  protected open fun notifyLoaded(listener: Repository.LoadListener<Model>, id: Long, model: Model) {
    listener.onLoaded(id, model)
  }

  protected open fun logEntityError(throwable: Throwable, entity: Any) {
    Timber.w(throwable, "Error while processing entity $entity")
  }

  /**
   * Releases blocked getLatest callers before notifying, so waiters are freed even when no
   * listener is set.
   */
  protected open fun onResult(id: Long, model: Model) {
    countDownLatch()
    listener?.also { notifyLoaded(it, id, model) }
  }

  protected open fun onError(id: Long, throwable: Throwable) {
    countDownLatch()
    listener?.also { notifyError(it, id, throwable) }
  }

  protected open fun onReset(id: Long) {
  }

  /**
   * Logs the time elapsed since [logPostProcessingStart] was called with the same id.
   */
  protected fun logPostProcessingEnd(id: Long) {
    // A missing start time means reset cleared the profiling maps between start and end, so no
    // duration can be computed.
    if (!postProcessStartTimes.containsKey(id)) {
      Timber.i("$tag: completed \"orphan\" post-processing after reset with id '$id'")
      return
    }

    val endTime = System.currentTimeMillis()
    val startTime = postProcessStartTimes[id]!!
    val duration = endTime - startTime
    Timber.v("$tag: completed post-processing with id '$id' in $duration ms")
  }

  protected fun logPostProcessingStart(id: Long) {
    val currentTime = System.currentTimeMillis()
    postProcessStartTimes[id] = currentTime
    Timber.v("$tag: start post-processing with id '$id'")
  }

  protected fun logActionEnd(id: Long, itemCount: Int) {
    val endTime = System.currentTimeMillis()
    val (startTime, action) = actionStartTimes[id]!!
    val duration = endTime - startTime

    val threadName = currentThreadName()

    // Accumulates totals for logStats; for example, actions of 40 ms over 10 items and 60 ms over
    // 15 items give 25 items and 100 ms.
    this.itemCount.addAndGet(itemCount)
    totalTimeCounter.addAndGet(duration)
    actionEndTimes[id] = endTime

    val message =
      "$tag: completed $action with id '$id' for $itemCount items in $duration ms ($threadName)"

    // A 95 ms action logs a warning, 120 ms or more an error, and anything under 80 ms logs at
    // debug.
    when {
      duration >= 120 -> Timber.e(message)
      duration >= 80 -> Timber.w(message)
      else -> Timber.d(message)
    }
  }

  override fun getKey(entity: Entity): Long {
    warnIfNoListener()
    return computeId(entity)
  }

  /**
   * Used to compute the duration between model completed processing and consumer notified
   */
  protected fun logNotified(id: Long, itemCount: Int) {
    val endTime = System.currentTimeMillis()
    val action = actionStartTimes[id]!!.second
    // This needs logActionEnd to have run for this id; the duration runs from that end time to
    // now, and 40 ms or more is logged as an error.
    val startTime = actionEndTimes[id]!!
    val duration = endTime - startTime

    val message =
      "$tag: notified $action with id '$id' for $itemCount items in $duration ms"
    if (duration >= 40) Timber.e(message) else Timber.d(message)
  }

  /**
   * Records the start time of the given action for profiling.
   */
  protected fun logActionStart(id: Long, actionLabel: String) {
    val currentTime = System.currentTimeMillis()
    actionStartTimes[id] = currentTime to actionLabel
    Timber.v("$tag: start $actionLabel with id '$id'")
  }

  override fun addLoadListener(listener: Repository.LoadListener<Model>?) {
    this.listener = listener
  }

  protected open fun logStats() {
    val count = itemCount.get()
    if (count == 0) return

    // Average time per item, so 100 ms over 25 items prints 4.00.
    val averageTime = if (count == 0) 0.0 else (totalTimeCounter.get().toDouble() / count)
    Timber.i(
      "$tag: [stats] processed $count items in avg ${"%.2f".format(averageTime)} ms each"
    )
  }

  override fun addItemListener(delegate: Repository.ItemListener<Model>) {
    delegates.add(delegate)
  }

  override fun refresh() {
    addLoadListener(null)
  }

  /**
   * Waiters are released before stats are logged and the maps cleared, so a post-processing end
   * that arrives later is reported as an orphan.
   */
  override fun reset() {
    resetLatch()

    if (profilingEnabled) {
      logStats()
      clearProfilingData()
    }
  }

  /**
   * Releases the latch held by blocking [getLatest] callers.
   */
  final override fun sync() {
    countDownLatch()
  }

  override fun getCount(): Long {
    warnIfNoListener()
    return generateId()
  }

  /**
   * Blocks the calling thread until the latch is released or the timeout elapses, then returns
   * the current result.
   */
  final override fun getLatest(): Model {
    if (profilingEnabled) logBlockingGet()

    try {
      // Execution goes on to getCurrent() whether the latch was released, the wait timed out or
      // the thread was interrupted.
      val success = awaitLatch()
      if (profilingEnabled) logBlockingRelease(success)
    } catch (e: InterruptedException) {
      if (profilingEnabled) logBlockingInterrupted()
    }

    return getCurrent()
  }

  protected abstract fun isReady(): Boolean

  protected abstract fun computeId(entity: Entity): Long

  protected abstract fun generateId(): Long

  protected open fun getTimeoutMs() = 5000L

  companion object {

    // Profiling logs are off unless this flag is switched on
    private var profilingEnabled = false

    fun scheduler(): Scheduler = Schedulers.io()

    /** One worker, so a processor's passes deliver in the order they started. */
    fun schedulerProvider(): Scheduler = Schedulers.single()

    protected val isProfilingEnabled: Boolean
      get() = profilingEnabled

    val isProfilingActive: Boolean
      get() = isProfilingEnabled
  }
}
