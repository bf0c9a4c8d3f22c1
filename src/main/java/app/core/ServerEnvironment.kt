package app.core

open class ServerEnvironment(
    /**
     * The name of the environment
     */
    val name: String,
    /**
     * The endpoint for TAM
     */
    val tamEndpoint: String,
    /**
     * The channel API endpoint
     */
    val channelApiEndpoint: String,
    /**
     * The client id for the given environment
     */
    val clientId: String,
    /**
     * The push notification sender id
     */
    val pushNotificationSenderId: String,
    /**
     * The client id for gcm application registration and
     * push notification subscription
     */
    val gcmAppId: String,
    /**
     * The API endpoint for the Bank Statement app.
     */
    private val bankStatementEndPoint: String,
    /**
     * The API key for the Bank Statement app
     */
    private val bankStatementApiKey: String,
    val newToBankEndPoint: String) {

    /**
     * Exact, case-sensitive match: a name of "mock" is not a mock, although findByKey would find
     * it.
     */
    val isMock: Boolean
        get() = name == "Mock"

    companion object {

        /**
         * Case-insensitive lookup. "mock" matches "Mock". Returns the first match, or null when
         * none matches.
         */
        fun findByKey(environmentKey: String, environmentList: List<ServerEnvironment>): ServerEnvironment? {
            return environmentList.firstOrNull { it.name.equals(environmentKey, ignoreCase = true) }
        }
    }
}
