/*
 * Concrete MetaPage that stores whatever page it is given, including null.
 */
package com.zalvalin.data.api.network.response.meta

import androidx.annotation.Keep

@Keep
data class MetaPageData(override val page: MetaPage.Page?) : MetaPage
