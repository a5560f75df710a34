package task

/**
 * Params that give a copy of themselves with the default options.
 */
interface DefaultableParams {
    fun withDefaults(): DefaultableParams
}
