/*
 * Fetches TokenProvider tokens from Firebase Instance ID under the "FCM" scope for one sender ID.
 */
package au.com.valrevan.gcm.model

import com.google.firebase.iid.FirebaseInstanceId
import app.accounts.TokenProvider
import java.io.IOException

class FirebasePushNotificationProvider(val senderId: String) : TokenProvider {
    /**
     * A null token from Firebase throws NullPointerException instead of being returned.
     */
    @Throws(IOException::class)
    override fun getToken(): String = FirebaseInstanceId.getInstance().getToken(senderId, "FCM")!!
}
