package au.com.valrevan.repository.contactus.model

/**
 * Contact titles that the app looks up.
 */
enum class ContactDetailType(val value: String) {
    CustomerService("Customer service")
}
