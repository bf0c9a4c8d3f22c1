package merchant

import au.com.valrevan.repository.transaction.model.MerchantDetails
import com.valrevan.service.api.transaction.model.MerchantDetailsDto

/**
 * Turns the merchant details the service returns into the repository model, field by field.
 */
class MerchantDetailsConverter {

    fun convert(dto: MerchantDetailsDto): MerchantDetails = MerchantDetails(
        merchantId = dto.merchantId,
        city = dto.city,
        name = dto.name,
        phoneNumber = dto.phoneNumber,
        friendlyName = dto.friendlyName,
        address = dto.address,
        urlLink = dto.urlLink
    )
}
