/*
 * A TokenProvider whose every call returns the same constant token string.
 */
package au.com.valrevan.gcm.model

import app.accounts.TokenProvider

class MockPushNotificationProvider : TokenProvider {
    override fun getToken(): String = "token"
}
