/*
 * A ProfileKeyValueItem with a non-null value and its own id prefix.
 */
package au.com.valrevan.user.profile.view.item

class WorkPhoneNumberItem(title: String, value: String) : ProfileKeyValueItem(title, value)
