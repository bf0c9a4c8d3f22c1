/*
 * Sets body on the same instance and returns it for chaining.
 */
@file:JvmName("MacServiceThrowableKt")

package com.valrevan.service.api.exception

fun MacServiceThrowable.withBody(body: String): MacServiceThrowable {
    this.body = body
    return this
}
