/*
 * Gson-mapped response whose JSON "data" array holds the payment permission entries, and which
 * stays null if that key is absent.
 */
package com.valrevan.service.api.permission.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class PaymentPermissionDtoListWrapper : Dto() {
  @SerializedName("data") var paymentPermissionDtoList: ArrayList<PaymentPermissionDto>? = null
}
