package com.valrevan.service.api.securitysettings.model

import com.google.gson.annotations.SerializedName

/**
 * The user's security level as the backend sends it; the app shows it by name ("Standard",
 * "Enhanced", "Ultimate").
 */
class SecurityPreferenceDto(
    @SerializedName("preference")
    val preference: String? = null
) {
    companion object {
        const val SECURITY_LEVEL_STANDARD = "STANDARD"
        const val SECURITY_LEVEL_ENHANCED = "ENHANCED"
        const val SECURITY_LEVEL_ULTIMATE = "ULTIMATE"
        const val SECURITY_LEVEL_NAME_STANDARD = "Standard"
        const val SECURITY_LEVEL_NAME_ENHANCED = "Enhanced"
        const val SECURITY_LEVEL_NAME_ULTIMATE = "Ultimate"

        /**
         * Marks a String that holds a security level name.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
        annotation class SecurityLevelName

        /**
         * A missing or unknown level is the standard one.
         */
        @SecurityLevelName
        fun mapSecurityLevelToSecurityLevelName(level: String?): String = when {
            level.equals(SECURITY_LEVEL_ENHANCED, ignoreCase = true) -> SECURITY_LEVEL_NAME_ENHANCED
            level.equals(SECURITY_LEVEL_ULTIMATE, ignoreCase = true) -> SECURITY_LEVEL_NAME_ULTIMATE
            else -> SECURITY_LEVEL_NAME_STANDARD
        }

        fun mapSecurityLevelNameToSecurityLevel(@SecurityLevelName name: String): String = when (name) {
            SECURITY_LEVEL_NAME_ENHANCED -> SECURITY_LEVEL_ENHANCED
            SECURITY_LEVEL_NAME_ULTIMATE -> SECURITY_LEVEL_ULTIMATE
            else -> SECURITY_LEVEL_STANDARD
        }
    }
}
