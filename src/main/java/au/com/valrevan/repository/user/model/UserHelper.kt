package au.com.valrevan.repository.user.model

/**
 * Display names of the customer.
 */
object UserHelper {

    /**
     * The preferred name when there is one, else the first name; "" when neither is known.
     */
    @JvmStatic
    fun getShortDisplayName(user: User): String =
        user.preferredName?.takeIf { it.isNotBlank() } ?: user.firstName.orEmpty()

    /**
     * First, middle and last name, the blank ones left out.
     */
    @JvmStatic
    fun getFormalDisplayName(user: User): String =
        listOf(user.firstName, user.middleName, user.lastName)
            .filterNot { it.isNullOrBlank() }
            .joinToString(" ")
}

