/*
 * Subclass of MacServiceThrowable whose only input is a message string.
 */
package com.valrevan.service.api.ntb.exception

import com.valrevan.service.api.exception.MacServiceThrowable

class SecondApplicantNotMatchedException(message: String) : MacServiceThrowable(message)
