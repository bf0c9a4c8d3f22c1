/*
 * Chooses a trip's greeting text, falling back to a generic message when no custom greeting
 * applies.
 */
package app.trip.greeting

import au.com.valrevan.repository.trip.model.Trip

fun Trip.buildGreeting(customerFirstName: String?): String {
    // Two or more countries skip the custom greeting, and zero countries give null from
    // firstOrNull, so both cases fall through to "Travel safe".
    val customGreetings = if (selectedCountries.size <= 1) {
        selectedCountries
            .firstOrNull { !it.greeting.isNullOrBlank() }
            ?.let { "${it.flagEmoji} ${it.greeting}" }
    } else {
        null
    }
    return customGreetings ?: if (!customerFirstName.isNullOrEmpty())
        "Travel safe, $customerFirstName!"
    else
        "Travel safe!"
}
