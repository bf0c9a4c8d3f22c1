/*
 * Converts a supplier DTO into the domain Supplier. Each preset product is mapped through
 * PreSetSupplierProductMapper, and an optional custom-amount product is derived from the first
 * preset. A missing product list, category, code or name raises MessageWalletException. Other
 * missing fields get empty or zero defaults, and thumbnail URLs pass through toHttps.
 */
package app.marketplace.mapping

import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import au.com.valrevan.repository.marketplace.model.Supplier
import app.common.toHttps
import com.valrevan.service.api.marketplace.model.SupplierDto
import teldalia.MessageWalletException
import java.math.BigDecimal

class SupplierMapper {
    private val productMapper = PreSetSupplierProductMapper()

    @Throws(MessageWalletException::class)
    fun toSupplier(dto: SupplierDto): Supplier {
        // An empty product list is accepted; only a null list throws.
        val preSetSupplierProducts = dto.supplierProducts?.map { productMapper.toPreSetProduct(it) }
            ?: throw MessageWalletException("presetSupplierProducts cannot be null")
        val supplierCategory = dto.supplierCategory ?: throw MessageWalletException("supplierCategory can not be null")
        // A custom product is only offered for non-fixed-value, non-cashback suppliers
        val customSupplierProduct = if (preSetSupplierProducts.isNotEmpty() && dto.isFixedValue == false) {
            // Example: category "CashBack" lowercases to "cashback" and yields null, while "Food"
            // yields a product copied from the first preset. That product has zero value, price,
            // discount and points, and minAmount and maxAmount each default to 0 when missing.
            when (supplierCategory.lowercase()) {
                "cashback" -> null
                else -> CustomSupplierProduct(
                    productCode = preSetSupplierProducts[0].productCode,
                    productName = preSetSupplierProducts[0].productName,
                    productDescription = preSetSupplierProducts[0].productDescription,
                    productThumbnailURL = preSetSupplierProducts[0].productThumbnailURL.toHttps(),
                    productValue = BigDecimal.ZERO,
                    customerPurchasePrice = BigDecimal.ZERO,
                    customerDiscountValue = BigDecimal.ZERO,
                    productRewardPoints = 0.0,
                    minAmount = dto.minValue ?: BigDecimal.ZERO,
                    maxAmount = dto.maxValue ?: BigDecimal.ZERO,
                    validityPeriod = preSetSupplierProducts[0].validityPeriod,
                    isPresetExpiry = preSetSupplierProducts[0].isPresetExpiry
                )
            }
        } else {
            null
        }
        // Code and name are checked only here, after the products and category. So a DTO that
        // lacks both products and a code reports the products error.
        return Supplier(
            supplierCode = dto.supplierCode ?: throw MessageWalletException("supplierCode can not be null"),
            supplierName = dto.supplierName ?: throw MessageWalletException("supplierName can not be null"),
            supplierCategory = supplierCategory,
            supplierThumbnailUrl = dto.supplierThumbnailUrl?.toHttps().orEmpty(),
            termsAndConditionsUrl = dto.termsAndConditionsUrl.orEmpty(),
            customerDiscount = dto.customerDiscount ?: 0f,
            presetSupplierProducts = preSetSupplierProducts,
            customSupplierProduct = customSupplierProduct
        )
    }

    companion object
}
