/*
 * Builds the message as "errorMessage : description", where a null part prints as "null".
 */
package com.valrevan.service.api.exception

open class NetworkMacServiceThrowable(
    val errorMessage: String?,
    val description: String?
) : MacServiceThrowable("$errorMessage : $description")
