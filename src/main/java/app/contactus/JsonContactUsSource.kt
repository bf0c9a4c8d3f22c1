/*
 * Reads contact details from a raw JSON resource and fills the local time zone into each
 * opening-hours text. The time zone is worked out when loadContactUs is called, while reading and
 * parsing wait until the returned Single is subscribed and then run on ioScheduler.
 */
package app.contactus

import android.content.Context
import app.serialization.Serializer
import app.time.TimeSource
import app.util.DateTimeUtils
import au.com.valrevan.repository.contactus.model.ContactUs
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.BufferedReader
import java.util.Date

class JsonContactUsSource(
    private val context: Context,
    private val kronosRepository: TimeSource,
    private val serializer: Serializer,
    private val ioScheduler: Scheduler,
    private val contactUsJsonRes: Int
) : ContactUsSource {

    private fun loadContactUsJson(): ContactUs {
        // The reader is closed by use even if readText throws, and any read or parse error reaches
        // subscribers as an error.
        val contactUsJson = context.resources.openRawResource(contactUsJsonRes)
            .bufferedReader()
            .use(BufferedReader::readText)
        return serializer.deserialize(ContactUs::class.java, contactUsJson)
    }

    override fun loadContactUs(): Single<ContactUs> {

        // The abbreviation is taken from the clock when this method is called, so a Single kept
        // for a long time still uses that earlier value.
        val timezoneCode =
            DateTimeUtils.getTimeZoneAbbreviation(
                Date(kronosRepository.nowMillis())
            )

        return Single
            .fromCallable(this::loadContactUsJson)
            .map {
                it.copy(products = it.products.map {
                    it.copy(
                        details = it.details.map {
                            // Every "{timezone}" in the text is replaced. A null openingHours
                            // stays null, and other fields are copied as they are.
                            it.copy(openingHours = it.openingHours?.replace("{timezone}", timezoneCode))
                        }
                    )
                })
            }
            .subscribeOn(ioScheduler)
    }
}
