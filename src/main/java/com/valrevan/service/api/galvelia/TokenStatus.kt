/*
 * Token state whose defaults are an empty reference, inactive and not default.
 */
package com.valrevan.service.api.galvelia

data class TokenStatus(
        val tokenRefId: String = "",
        val isActive: Boolean = false,
        val isDefault: Boolean = false)
