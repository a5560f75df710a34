package app.account.auth.flow.product

import com.zalvalin.launchpad.entity.ProductName

/**
 * The client id that the login service knows each product's app by.
 */
interface ProductKeySource {

    /**
     * The client id of the product, as UTF-8 bytes.
     */
    fun getProductKey(product: ProductName): ByteArray
}
