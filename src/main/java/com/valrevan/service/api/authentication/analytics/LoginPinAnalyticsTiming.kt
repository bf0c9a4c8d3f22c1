/*
 * Analytics timing subclass that passes the fixed name "LoginPin" to AnalyticsTiming.
 */
package com.valrevan.service.api.authentication.analytics

import analytics.AnalyticsTiming

class LoginPinAnalyticsTiming: AnalyticsTiming("LoginPin")
