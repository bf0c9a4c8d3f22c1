/*
 * Converts a supplier product DTO into a preset-product model. It throws MessageWalletException
 * when the value, code, name or reward points are missing, and gives defaults to the optional
 * fields.
 */
package app.marketplace.mapping

import app.common.toHttps
import au.com.valrevan.repository.marketplace.model.PreSetSupplierProduct
import com.valrevan.service.api.marketplace.model.SupplierProductDto
import teldalia.MessageWalletException
import java.math.BigDecimal

class PreSetSupplierProductMapper {
	@Throws(MessageWalletException::class)
	fun toPreSetProduct(productDto: SupplierProductDto): PreSetSupplierProduct {
		val productValue = productDto.productValue ?: throw MessageWalletException("productValue can not be null")
		val productCode = productDto.productCode ?: throw MessageWalletException("productCode can not be null")
		val productName = productDto.productName ?: throw MessageWalletException("productName can not be null")
		// The description falls back to an empty string. The thumbnail does too, and a present URL
		// goes through toHttps.
		val productDescription = productDto.productDescription ?: ""
		val productThumbnailUrl = productDto.productThumbnailURL?.let { it.toHttps() } ?: ""
		val rewardPoints = productDto.productRewardPoints ?: throw MessageWalletException("productRewardPoints can not be null")
		// With no customer price the buyer pays the face value, so a productValue of 50 gives a
		// purchasePrice of 50.
		val purchasePrice = productDto.customerPurchasePrice ?: productValue
		// If no customer discount is given, the discount is zero.
		val discountAmount = productDto.customerDiscountValue ?: BigDecimal.ZERO
		// The validity period and the preset-expiry flag are copied as the DTO provides them, with
		// no check.
		val validityPeriodMonths = productDto.validityPeriod
		val isPreSetExpiry = productDto.isPresetExpiry
		return PreSetSupplierProduct(productCode, productName, productDescription, productThumbnailUrl, productValue, rewardPoints, purchasePrice, discountAmount, validityPeriodMonths, isPreSetExpiry)
	}

	companion object
}
