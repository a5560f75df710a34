/*
 * Binds PrimaryDataConverter to a ReactiveProcessor, so each MyDayData input becomes a MyDayItem
 * produced by that converter.
 */
package com.zalvalin.projects.core.myday.data.adapter

import app.myday.model.MyDayData
import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.core.myday2.MyDayItem

class PrimaryDataAdapter(converter: PrimaryDataConverter) : ReactiveProcessor<MyDayData, MyDayItem>(converter)
