package au.com.valrevan.repository.support.model

/**
 * The banking channels of the customer's logins: personal (PB), business (BB) and adviser
 * online (AO).
 */
enum class UserBusinessChannel {
    PB,
    BB,
    AO
}
