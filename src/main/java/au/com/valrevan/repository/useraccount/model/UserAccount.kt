package au.com.valrevan.repository.useraccount.model

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The main class which represents the user account.
 *
 * @property id - the account identifier
 * @property businessChannel - the business channel the account belongs to
 * @property firstName - the user's first name
 * @property middleName - the user's middle name
 * @property lastName - the user's last name
 * @property mobile - the mobile number associated with this account
 * @property alias - an alias (if any)
 * @property preferredName - the user's preferred name (if any)
 * @property profilePicture - the user's profile picture (if any)
 * @property isDefaultAccount - is this account the default account?
 * @property environment - the server environment which this account is associated with
 * @property tokensValid - whether the account's tokens are valid
 * @property seed - the account seed (if any)
 *
 */

data class UserAccount(
    @SerializedName("id")
    val id: String,

    @SerializedName("mac")
    val mac: String? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("middleName")
    val middleName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("alias")
    val alias: String? = null,

    @SerializedName("preferredName")
    val preferredName: String? = null,

    @SerializedName("profilePicture")
    val profilePicture: String? = null,

    @SerializedName("isDefaultAccount")
    val isDefaultAccount: Boolean = false,

    @SerializedName("environment")
    val environment: String = "prod",

    @SerializedName("seed")
    val seed: String? = null,

    @SerializedName("tokensValid")
    val tokensValid: Boolean = true,

    @SerializedName("pushRegistrationEnabled")
    val pushRegistrationEnabled: Boolean? = null,

    @SerializedName("timeCreatedMs")
    val timeCreatedMs: Long = System.currentTimeMillis(),

    /* Account type - admin / account */
    @SerializedName("type")
    val type: String = USER_ACCOUNT_TYPE_ADMIN,

    /* Account Business Channel */
    @SerializedName("businessChannel")
    var businessChannel: String? = "PB"

) : Serializable {

    /**
     * The type parameter defaults to admin, so an account built without a type is treated as
     * admin.
     */
    companion object {
        /* User Account Type */
        const val USER_ACCOUNT_TYPE_ADMIN = "admin"
        const val USER_ACCOUNT_TYPE_ACCOUNT = "account"

        @StringDef(
            USER_ACCOUNT_TYPE_ADMIN,
            USER_ACCOUNT_TYPE_ACCOUNT
        )
        /**
         * SOURCE retention keeps this check to lint at build time; nothing at runtime stops type
         * from holding some other string, and then isAdmin and isAccount both return false.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class UserAccountType
    }

    /* Trims characters up to and including the space before checking for content */
    fun hasPreferredName(): Boolean = preferredName?.trim { it <= ' ' }?.isNotEmpty() ?: false

    /**
     * Only null and empty count as missing; unlike hasPreferredName, a blank value such as " "
     * still returns true.
     */
    fun hasProfileImage(): Boolean = !profilePicture.isNullOrEmpty()
}
