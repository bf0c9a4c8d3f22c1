/*
 * Analytics timing subclass that passes the fixed name "LoginUsername" to AnalyticsTiming.
 */
package com.valrevan.service.api.authentication.analytics

import analytics.AnalyticsTiming

class LoginUsernameAnalyticsTiming : AnalyticsTiming("LoginUsername")
