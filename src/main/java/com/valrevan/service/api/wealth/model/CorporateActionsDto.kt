package com.valrevan.service.api.wealth.model

import com.google.gson.annotations.SerializedName

/**
 * The corporate actions of a wealth account.
 */
class CorporateActionsDto {
    @SerializedName("corporateActions")
    var corporateActions: List<CorporateActionDto> = emptyList()
}
