/*
 * Contract for loading contacts that match an optional query, delivered once as a Single list.
 */
package app.contacts

import io.reactivex.Single

interface ContactRepository {
  fun fetchContacts(query: String?): Single<List<Contact>>
}
