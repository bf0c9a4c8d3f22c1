package au.com.valrevan.recover.model

import android.content.res.Resources

/**
 * The steps of the recover-MAC, recover-password and unlock-MAC flows, with the heading each
 * step shows.
 */
enum class RecoverStep(private val title: String) {
    ENTER_NAME("Enter your name"),
    ENTER_DATE_OF_BIRTH("Enter your date of birth"),
    ENTER_EMAIL("Enter your email address"),
    ENTER_MAC("Enter your MAC"),
    ENTER_PHONE_NUMBER("Enter your mobile number"),
    ENTER_SMS("Enter the SMS code"),
    ENTER_NEW_PASSWORD("Create a new password");

    @Suppress("UNUSED_PARAMETER")
    fun getTitle(resources: Resources): String = title
}
