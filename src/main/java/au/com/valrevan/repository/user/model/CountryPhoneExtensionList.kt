package au.com.valrevan.repository.user.model

/**
 * The countries read from the country_codes raw resource (a JSON array).
 */
class CountryPhoneExtensionList : ArrayList<CountryPhoneExtension>()
