/*
 * Reads the industry type through the nullable chain of business customer and business details,
 * then passes the possibly null result to toSingle.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication
import io.reactivex.SingleSource
import app.reactive.toSingle

object IndustryTypeReader : (NtbApplication) -> SingleSource<out String?> {

    override fun invoke(application: NtbApplication): SingleSource<out String?> {
        // Get industry type from business details
        val industry = application.businessCustomer?.businessDetails?.industryType
        return industry.toSingle()
    }
}
