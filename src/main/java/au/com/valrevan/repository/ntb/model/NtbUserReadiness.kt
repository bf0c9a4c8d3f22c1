package au.com.valrevan.repository.ntb.model

/**
 * What an existing customer still has to give before opening an account: identity check (AML),
 * TFN and occupation.
 */
data class NtbUserReadiness(
    val amlFlag: Boolean?,
    val tfnProvided: Boolean,
    val occupationProvided: Boolean
)
