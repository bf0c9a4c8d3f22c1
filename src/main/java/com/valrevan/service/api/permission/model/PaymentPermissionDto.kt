/*
 * Gson-mapped payment permission for one account, holding its accountId and its list of rules,
 * both nullable.
 */
package com.valrevan.service.api.permission.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class PaymentPermissionDto : Dto() {
  @SerializedName("accountId") var accountId: String? = null
  @SerializedName("rules") var rules: List<PaymentRuleDto>? = null
}
