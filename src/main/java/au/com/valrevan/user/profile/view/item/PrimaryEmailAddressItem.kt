package au.com.valrevan.user.profile.view.item

/**
 * List item containing an email address.
 *
 * @param title Title to display.
 * @param value Value to display assigned to title.
 */
class PrimaryEmailAddressItem(title: String, value: String) :
    ProfileKeyValueItem(title, value)
