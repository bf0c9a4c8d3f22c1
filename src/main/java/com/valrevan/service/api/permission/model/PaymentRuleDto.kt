/*
 * Gson-mapped payment rule in which every property is nullable and stays null when its JSON key is
 * absent. Keys with a leading underscore map to properties of the same name, scheduleType and
 * toAccountId are string lists, and _salience is read as a Long.
 */
package com.valrevan.service.api.permission.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

class PaymentRuleDto : Dto() {
  @SerializedName("_id") var _id: String? = null
  @SerializedName("originalCode") var originalCode: String? = null
  @SerializedName("paymentType") var paymentType: String? = null
  @SerializedName("permission") var permission: String? = null
  @SerializedName("reason") var reason: String? = null
  @SerializedName("reasonCode") var reasonCode: String? = null
  @SerializedName("scheduleType") var scheduleType: List<String>? = null
  @SerializedName("toAccountId") var toAccountId: List<String>? = null
  @SerializedName("_source") var _source: String? = null
  @SerializedName("_salience") var _salience: Long? = null
}
