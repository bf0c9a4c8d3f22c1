/*
 * Turns a merchant details DTO into the repository's MerchantDetails model, building a new
 * MerchantDetailsConverter for every call.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.MerchantDetails
import com.valrevan.service.api.transaction.model.MerchantDetailsDto
import merchant.MerchantDetailsConverter

internal object MerchantDetailsMapper : (MerchantDetailsDto) -> MerchantDetails {
    override fun invoke(merchantDetailsDto: MerchantDetailsDto): MerchantDetails =
        MerchantDetailsConverter().convert(merchantDetailsDto)
}
