package au.com.valrevan.recover.model

/**
 * What the customer has entered so far in the recover-MAC flow: name, date of birth (day, month
 * and year as typed) and email.
 */
data class MacData(
    val name: String? = null,
    val hasValidatedName: Boolean = false,
    val dobDay: String? = null,
    val dobMonth: String? = null,
    val dobYear: String? = null,
    val hasValidatedDob: Boolean = false,
    val email: String? = null
)
