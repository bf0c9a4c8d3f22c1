/*
 * Signals that updating the security level failed, as an AppException.
 */
package com.valrevan.service.api.securitysettings.throwable

import app.common.AppException

class SecurityLevelUpdateFailed : AppException()
