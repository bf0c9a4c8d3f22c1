package au.com.valrevan.repository.contactus.model

import java.io.Serializable

/**
 * The contact details of the bank, product by product, read from the contact_us raw resource.
 */
data class ContactUs(
    val products: List<Product> = emptyList()
) : Serializable {

    data class Product(
        val productName: String,
        val details: List<ContactDetail> = emptyList()
    ) : Serializable
}
