package com.valrevan.service.api.wealth.model.statements

import com.google.gson.annotations.SerializedName

/**
 * The statements of a wealth account.
 */
class WealthStatementsDto {
    @SerializedName("statements")
    var statements: List<WealthStatementDto> = emptyList()
}
