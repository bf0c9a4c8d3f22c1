package au.com.valrevan.user.profile.view.item

/**
 * List item containing a mobile phone number.
 *
 * @param title Title to display.
 * @param value Value to display assigned to title.
 */
class MobilePhoneNumberItem(title: String, value: String) :
    ProfileKeyValueItem(title, value)
