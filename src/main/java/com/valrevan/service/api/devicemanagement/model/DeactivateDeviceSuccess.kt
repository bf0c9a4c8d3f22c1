/*
 * Result for one installation; without SerializedName, Gson uses the property names as JSON keys.
 */
package com.valrevan.service.api.devicemanagement.model

data class DeactivateDeviceSuccess(
	val installation_id: String? = null,
	val result: Boolean? = null,
	val mac: String?  = null
)
