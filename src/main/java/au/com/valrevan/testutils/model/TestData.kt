package au.com.valrevan.testutils.model

import java.io.Serializable

/**
 * Holder of the test data where customised api config can be saved
 */
open class TestData : Serializable {

    private var configurationFilePath: String? = null

    var customisedApiConfig: Map<String?, String?>? = null

    fun getConfigurationFilePath(): String? {
        return configurationFilePath
    }

    /**
     * toTestDataString inserts this text inside a subclass's toString output.
     */
    fun toDataString(): String {
        return "configurationFilePath=" + configurationFilePath +
                ", customisedApiConfig=" + customisedApiConfig
    }

    companion object {

        /**
         * Matches the name of the customisedApiConfig property.
         */
        const val CUSTOMISED_API_CONFIG_NAME = "customisedApiConfig"
    }
}
