/*
 * Extension functions that turn a String into a ListKey or ItemKey paired with the Java class of
 * the given type.
 */
@file:JvmName("ProcessorFactoryKt")

package app.processor.secondary

import kotlin.reflect.KClass

fun <Entity : Any> String.listProcessorFor(type: KClass<in Entity>): ProcessorKey.ListKey<Entity> =
    ProcessorKey.ListKey<Entity>(this, type.java)

fun <Entity : Any> String.processorFor(type: KClass<in Entity>): ProcessorKey<Entity> =
    ProcessorKey.ItemKey<Entity>(this, type.java)
