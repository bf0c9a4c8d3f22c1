package app.contactus

import au.com.valrevan.repository.contactus.model.ContactUs
import p00.v_2

/**
 * Source of the Contact Us content.
 */
interface ContactUsSource {

    /** Returns a stream that emits a [ContactUs] object when subscribed. */
    fun loadContactUs(): v_2<ContactUs>
}
