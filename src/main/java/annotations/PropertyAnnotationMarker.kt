package annotations

/**
 * Marks a response property that only some endpoints send.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class PropertyAnnotationMarker
