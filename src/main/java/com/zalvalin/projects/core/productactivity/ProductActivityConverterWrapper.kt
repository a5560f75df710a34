/*
 * Hands the converter to SimpleModelCache, typed for ProductActivity entities and
 * ProductActivityUiModel rows.
 */
package com.zalvalin.projects.core.productactivity

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.activity.ProductActivity

class ProductActivityConverterWrapper(converter: ProductActivityConverter) :
    SimpleModelCache<ProductActivity, ProductActivityUiModel>(converter)
