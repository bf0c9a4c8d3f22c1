/*
 * Turns a Trip into a TripDto and checks the required fields in a fixed order: user name, contact
 * detail, start date, end date, cards, then countries. The first missing item throws a
 * TripValidationException with a user-facing message, so each call reports only one problem. Dates
 * are rendered as day-month-year strings.
 */
package app.geofence

import au.com.valrevan.repository.trip.model.Trip
import com.valrevan.service.api.trip.model.CardForTripDto
import com.valrevan.service.api.trip.model.TripDto
import app.util.formatDate

object TripDtoMapper {
    @Throws(TripValidationException::class)
    fun toDto(trip: Trip): TripDto {
        return buildDto(trip)
    }

    @Throws(TripValidationException::class)
    private fun buildDto(trip: Trip): TripDto {

        val fullName = trip.userFullName
        if (fullName != null) {
            // Contact type is passed through unchecked.
            val destinationType = trip.contactType
            val contact = trip.contactDetail
                ?: throw TripValidationException("You must provide a contact detail")
            val startDate = trip.dateStart?.formatDate("dd-MM-yyyy")
                ?: throw TripValidationException("You need to provide a date start")
            val endDate = trip.dateEnd?.formatDate("dd-MM-yyyy")
                ?: throw TripValidationException("You need to provide a date end")
            // There is one card entry per account id, keyed by the account's resourceId; an empty
            // list fails.
            val cards =
                if (trip.accountIdList.isNotEmpty()) trip.accountIdList.map { account ->
                    // Cards without a known number are sent masked
                    CardForTripDto(account.resourceId, account.card?.cardNumber ?: "XXXXXXXXXXXXXXXX")
                } else throw TripValidationException("You need to provide at least one card")
            // Countries are sent by display name.
            val countries =
                if (trip.selectedCountries.isNotEmpty()) trip.selectedCountries.map { country -> country.displayName }
                else throw TripValidationException("You need to provide at least one country")
            val travelWithAddCard = trip.travelWithAdditionalCardHolder

            return TripDto(
                fullName,
                destinationType,
                contact,
                startDate,
                endDate,
                cards,
                countries,
                travelWithAddCard
            )
        } else {
            throw TripValidationException("You need to provide a user name")
        }
    }
}
