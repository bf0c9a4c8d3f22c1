package app.currency

/**
 * Country names that are written with a leading "the".
 */
object CountryExclusions : ArrayList<String>(
    listOf(
        "United Arab Emirates",
        "Aland Islands",
        "Caribbean Netherlands",
        "Bahamas",
        "Cocos (Keeling) Islands",
        "Cook Islands",
        "Falkland Islands",
        "Faroe Islands",
        "United Kingdom",
        "Heard & McDonald Islands",
        "Canary Islands",
        "Philippines",
        "Pitcairn Islands",
        "Palestinian Territories",
        "Solomon Islands",
        "Turks & Caicos Islands",
        "French Southern Territories",
        "U.S. Outlying Islands",
        "United States",
        "British Virgin Islands",
        "U.S. Virgin Islands"
    )
)
