/*
 * Wraps an ExternalAssetsAndLiabilitiesDto as the MicroDto value, defaulting to a newly built
 * instance.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto

@Keep
class ExternalAssetsLiabilitiesWrapperDto(
    externalAssetsAndLiabilitiesDto: ExternalAssetsAndLiabilitiesDto = ExternalAssetsAndLiabilitiesDto()
) : MicroDto<ExternalAssetsAndLiabilitiesDto>() {

    init {
        value = externalAssetsAndLiabilitiesDto
    }

    /**
     * Valid only when the parent check passes and a value is present.
     */
    override fun isValid(): Boolean {
        return super.isValid() && value != null
    }
}
