package app.launchpad.login.product

import app.account.auth.flow.product.ProductKeySource
import com.zalvalin.launchpad.entity.ProductName

/**
 * Each product's app signs in with its product name as the client id.
 */
class ProductKeyProvider : ProductKeySource {

    override fun getProductKey(product: ProductName): ByteArray = product.value.toByteArray(Charsets.UTF_8)
}
