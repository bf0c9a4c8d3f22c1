/*
 * Builds the fixed set of ServerEnvironment configurations the app can connect to, each assembled
 * from string resources read through the Resources passed in. Every environment shares one sender
 * id and one colon-joined app key, both read once when the provider is constructed. Endpoints,
 * client id and bank statement key come from resources named per environment, except for the mock
 * environment, which uses literal values. getEnvironments builds fresh objects and rereads the
 * resources on every call, always in the same order, so any caller that picks an environment by
 * position depends on that order.
 */
package app.session

import android.content.res.Resources
import app.core.ServerEnvironment
import au.com.afg.R.string as ResourceIds

/**
 * This denotes the list of available server environments that this app can connect to
 */
class EnvironmentProvider(private val resources: Resources) {

    /**
     * Joins the app id and the notification project name with a colon, so "a" and "b" give "a:b".
     * Because it is computed once at construction, every environment, mock included, gets the same
     * value as its gcmAppId.
     */
    private val appKey = IdJoiner.join(
        resources.getString(ResourceIds.environment_app_id),
        resources.getString(ResourceIds.notification_project_name)
    )
    /**
     * Read once and shared unchanged by all seven environments.
     */
    private val senderId = resources.getString(ResourceIds.notification_sender_id)

    /**
     * Public, so beta can be built without the full list; like the other resource-backed builders,
     * it rereads its beta_apigee_* strings on every call.
     */
    fun createBetaConfig(): ServerEnvironment = ServerEnvironment(
        name = "beta",
        tamEndpoint = resources.getString(ResourceIds.beta_apigee_endpoint_tam),
        channelApiEndpoint = resources.getString(ResourceIds.beta_apigee_endpoint_channel),
        clientId = resources.getString(ResourceIds.beta_apigee_client_id),
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = resources.getString(ResourceIds.beta_apigee_endpoint_bank_statement),
        bankStatementApiKey = resources.getString(ResourceIds.beta_apigee_bank_statement_api_key),
        newToBankEndPoint = resources.getString(ResourceIds.beta_apigee_endpoint_new_to_bank)
    )

    /**
     * Private, so lab is only reachable through getEnvironments.
     */
    private fun createLabConfig(): ServerEnvironment = ServerEnvironment(
        name = "lab",
        tamEndpoint = resources.getString(ResourceIds.lab_apigee_endpoint_tam),
        channelApiEndpoint = resources.getString(ResourceIds.lab_apigee_endpoint_channel),
        clientId = resources.getString(ResourceIds.lab_apigee_client_id),
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = resources.getString(ResourceIds.lab_apigee_endpoint_bank_statement),
        bankStatementApiKey = resources.getString(ResourceIds.lab_apigee_bank_statement_api_key),
        newToBankEndPoint = resources.getString(ResourceIds.lab_apigee_endpoint_new_to_bank)
    )

    /**
     * The mock environment keeps the shared keys but uses "nop" for every other endpoint and
     * credential, so it reads no per-environment resources; its channel endpoint is the mock
     * assets' ChannelApi folder, where images fetched by URL (year in review) are read. Its envKey
     * is "Mock" with a capital M, unlike the lowercase keys of the others, so lookups by key must
     * match that case.
     */
    fun createMockConfig(): ServerEnvironment = ServerEnvironment(
        name = "Mock",
        tamEndpoint = "nop",
        channelApiEndpoint = "file:///android_asset/mock/ChannelApi",
        clientId = "nop",
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = "nop",
        bankStatementApiKey = "nop",
        newToBankEndPoint = "nop"
    )

    /**
     * Private; it reads the nft_apigee_* resources and is only reachable through getEnvironments.
     */
    private fun createNftConfig(): ServerEnvironment = ServerEnvironment(
        name = "nft",
        tamEndpoint = resources.getString(ResourceIds.nft_apigee_endpoint_tam),
        channelApiEndpoint = resources.getString(ResourceIds.nft_apigee_endpoint_channel),
        clientId = resources.getString(ResourceIds.nft_apigee_client_id),
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = resources.getString(ResourceIds.nft_apigee_endpoint_bank_statement),
        bankStatementApiKey = resources.getString(ResourceIds.nft_apigee_bank_statement_api_key),
        newToBankEndPoint = resources.getString(ResourceIds.nft_apigee_endpoint_new_to_bank)
    )

    /**
     * Public. Its resource names have no apigee segment, unlike the other environments, so any new
     * prod key must follow the prod_* pattern.
     */
    fun createProdConfig(): ServerEnvironment = ServerEnvironment(
        name = "prod",
        tamEndpoint = resources.getString(ResourceIds.prod_endpoint_tam),
        channelApiEndpoint = resources.getString(ResourceIds.prod_endpoint_channel),
        clientId = resources.getString(ResourceIds.prod_client_id),
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = resources.getString(ResourceIds.prod_endpoint_bank_statement),
        bankStatementApiKey = resources.getString(ResourceIds.prod_bank_statement_api_key),
        newToBankEndPoint = resources.getString(ResourceIds.prod_endpoint_new_to_bank)
    )

    /**
     * The name is "sit", but the values come from the sit3_* resources, so the environment key and
     * the resource prefix differ.
     */
    private fun createSitConfig(): ServerEnvironment = ServerEnvironment(
        name = "sit",
        tamEndpoint = resources.getString(ResourceIds.sit3_apigee_endpoint_tam),
        channelApiEndpoint = resources.getString(ResourceIds.sit3_apigee_endpoint_channel),
        clientId = resources.getString(ResourceIds.sit3_apigee_client_id),
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = resources.getString(ResourceIds.sit3_apigee_endpoint_bank_statement),
        bankStatementApiKey = resources.getString(ResourceIds.sit3_apigee_bank_statement_api_key),
        newToBankEndPoint = resources.getString(ResourceIds.sit3_apigee_endpoint_new_to_bank)
    )

    /**
     * Private; it reads the uat_apigee_* resources and is only reachable through getEnvironments.
     */
    private fun createUatConfig(): ServerEnvironment = ServerEnvironment(
        name = "uat",
        tamEndpoint = resources.getString(ResourceIds.uat_apigee_endpoint_tam),
        channelApiEndpoint = resources.getString(ResourceIds.uat_apigee_endpoint_channel),
        clientId = resources.getString(ResourceIds.uat_apigee_client_id),
        pushNotificationSenderId = senderId,
        gcmAppId = appKey,
        bankStatementEndPoint = resources.getString(ResourceIds.uat_apigee_endpoint_bank_statement),
        bankStatementApiKey = resources.getString(ResourceIds.uat_apigee_bank_statement_api_key),
        newToBankEndPoint = resources.getString(ResourceIds.uat_apigee_endpoint_new_to_bank)
    )

    /**
     * Returns seven entries in a fixed order: mock, sit, uat, nft, lab, beta, prod. Mock is first,
     * and prod is last.
     */
    fun getEnvironments(): List<ServerEnvironment> {
        return mutableListOf<ServerEnvironment>().apply {
            add(createMockConfig())
            add(createSitConfig())
            add(createUatConfig())
            add(createNftConfig())
            add(createLabConfig())
            add(createBetaConfig())
            add(createProdConfig())
        }
    }

    /**
     * Holds only the private joining helper. The enclosing class can still call it, because Kotlin
     * lets a class use its companion's private members.
     */
    companion object IdJoiner {

        /**
         * Separates the two parts with a single colon and does no escaping, so a colon inside
         * either part would make the result ambiguous to split.
         */
        private fun join(first: String, second: String): String {
            return "$first:$second"
        }
    }
}
