package app.contactus

import au.com.valrevan.repository.contactus.model.ContactUs
import io.reactivex.Single

/**
 * Source of the Contact Us content.
 */
interface ContactUsSource {

    /** Returns a stream that emits a [ContactUs] object when subscribed. */
    fun loadContactUs(): Single<ContactUs>
}
