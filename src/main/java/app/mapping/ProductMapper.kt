/*
 * Builds a Product from a ProductDto with a positional constructor call, so the six arguments must
 * stay in the constructor's parameter order.
 */
package app.mapping

import teldalia.MessageWalletException
import au.com.valrevan.repository.accounts.model.Product
import com.valrevan.service.api.account.model.ProductDto

class ProductMapper {

    @Throws(MessageWalletException::class)
    fun toProduct(dto: ProductDto): Product {
        return Product(
            dto.productKey,
            dto.productName,
            dto.hasRewards,
            dto.productType,
            dto.issuer,
            dto.bin
        )
    }

}
