package au.com.valrevan.repository.contactus.model

/**
 * Product names of the contact details that the app looks up.
 */
enum class ContactUsProduct(val value: String) {
    CreditCard("Credit cards")
}
