/*
 * Error response DTO built on NtbDto that reports its error message as the generic error text,
 * falling back to the MacError default when the error or its message is null. Equality and hashing
 * depend on the error field alone.
 */
package com.valrevan.service.api

import com.valrevan.service.api.model.error.MacError
import com.valrevan.service.api.ntb.model.NtbDto

import java.io.Serializable

open class NtbErrorResponse : NtbDto(), MacError, Serializable {
    override fun getGenericError(): String = error?.message ?: super.getGenericError()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // An instance of any subclass equals this one when both error fields are equal, since the
        // check uses is rather than the exact class.
        if (other !is NtbErrorResponse) return false

        return (error == other.error)
    }

    override fun hashCode(): Int {
        // Hashes the same field equals compares, with 0 for a null error, so equal objects always
        // share a hash.
        return error?.hashCode() ?: 0
    }
}
