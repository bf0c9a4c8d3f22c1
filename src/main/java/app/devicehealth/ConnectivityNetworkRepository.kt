/*
 * Reports whether the device has a connected network by asking the system ConnectivityManager
 * afresh on every read of isConnected.
 */
package app.devicehealth

import android.content.Context
import android.net.ConnectivityManager

/**
 * Used to get network connection information
 */
class ConnectivityNetworkRepository(
    context: Context
) : NetworkConnectionRepository {

    private val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    override val isConnected: Boolean
        get() {
            // A missing active network counts as not connected.
            val activeNetwork = connectivityManager.activeNetworkInfo
            return (activeNetwork != null && activeNetwork.isConnected)
        }
}
