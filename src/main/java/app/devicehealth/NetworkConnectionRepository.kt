package app.devicehealth

/**
 * Instructions for network connection data source
 */
interface NetworkConnectionRepository {

    /**
     * Is internet connected
     *
     * @return true if connected
     */
    val isConnected: Boolean
}
