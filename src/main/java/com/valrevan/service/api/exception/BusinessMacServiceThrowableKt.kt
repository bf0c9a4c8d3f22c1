@file:JvmName("BusinessMacServiceThrowableKt")

package com.valrevan.service.api.exception

// 429: Too Many Requests
fun Throwable.isTooManyRequestError() =
    this is BusinessMacServiceThrowable && httpStatusCode == 429
