/*
 * Holds two timing settings in seconds, read from the snake_case JSON keys via Gson, with each
 * falling back to a companion constant when constructed without it.
 */
package au.com.valrevan.repository.bos.model

import com.google.gson.annotations.SerializedName

data class BsaConfig(
    @SerializedName("create_app_polling_interval_seconds")
    val createAppPollingIntervalSeconds: Int = CREATE_APP_POLLING_INTERVAL_SECONDS_DEFAULT,
    @SerializedName("prompt_exit_application_seconds")
    val promptExitApplicationTime: Int = PROMPT_EXIT_APPLICATION_SECONDS_DEFAULT
) {
    /**
     * The constructor takes 3 and 20 seconds from these when those arguments are omitted.
     */
    companion object {
        const val CREATE_APP_POLLING_INTERVAL_SECONDS_DEFAULT = 3
        const val PROMPT_EXIT_APPLICATION_SECONDS_DEFAULT = 20
    }
}
