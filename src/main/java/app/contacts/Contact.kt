/*
 * Immutable, serializable contact: a name, optional primary phone and email, extra numbers and
 * emails, and photo URI.
 */
package app.contacts

import java.io.Serializable

data class Contact(
  val name: String,
  val primaryPhoneNumber: String? = null,
  val primaryEmail: String? = null,

  val otherEmails: List<String> = emptyList(),
  val otherPhoneNumbers: List<String> = emptyList(),

  val photoUri: String? = null
) : Serializable
