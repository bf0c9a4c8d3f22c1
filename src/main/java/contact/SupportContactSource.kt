package contact

import au.com.valrevan.repository.support.model.UserBusinessChannel
import io.reactivex.Single

/**
 * accountType null selects the general support number.
 */
interface SupportContactSource {
    /**
     * Emits the business channels found on the user's accounts.
     */
    fun watchUserBusinessChannels(): Single<List<UserBusinessChannel>>
    fun getHelpLink(): String
    /**
     * Gets the phone number to dial for the given [accountType].
     * Inside of Australia the secondary number is returned, elsewhere
     * the international one.
     */
    fun getPhoneNumber(accountType: String? = null): String

    /**
     * Returns the AO support number.
     */
    fun getAoSupportNumber(): String

    /**
     * Returns the international support number for the [accountType].
     */
    fun getInternationalPhoneNumber(accountType: String? = null): String

    /**
     * Returns the BB support number.
     */
    fun getBbSupportNumber(): String

}
