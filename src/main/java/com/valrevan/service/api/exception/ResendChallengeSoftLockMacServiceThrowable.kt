/*
 * Soft lock on resending a challenge, with its message taken from the MacError.
 */
package com.valrevan.service.api.exception

import com.valrevan.service.api.model.error.MacError

open class ResendChallengeSoftLockMacServiceThrowable(macError: MacError) : BusinessMacServiceThrowable(macError)
