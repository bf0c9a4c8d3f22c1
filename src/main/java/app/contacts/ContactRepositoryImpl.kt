/*
 * Reads email and phone rows from the Android contacts provider and folds them into one Contact
 * per contact id, sorted by name. fetchContacts opens the cursor through queryContacts, folds each
 * row into a map keyed by CONTACT_ID, and closes the cursor when the Single ends, all on the
 * injected scheduler. The comparator built on compareContacts orders the result and decides which
 * contacts merge.
 */
package app.contacts

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import timber.log.Timber
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Comparator

class ContactRepositoryImpl(
  context: Context,
  private val scheduler: Scheduler
) : ContactRepository {
  companion object {
    /**
     * Each read below finds its column by position in this array, so the order must match the
     * projection; indexOf returns the first match, so email and phone both read the first DATA1
     * column.
     */
    val PROJECTION_COLUMNS = arrayOf(
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.LOOKUP_KEY,
        ContactsContract.Data.DISPLAY_NAME,
        ContactsContract.Data.DATA1,  // email address or phone number, depending on mimetype
        ContactsContract.Data.DATA1,  // email address or phone number, depending on mimetype
        ContactsContract.Data.IS_SUPER_PRIMARY,
        ContactsContract.Data.MIMETYPE,
        ContactsContract.Data.PHOTO_THUMBNAIL_URI
    )
  }

  private val contentResolver: ContentResolver = context.contentResolver
  private val comparator: Comparator<Contact> = Comparator { lhs, rhs -> compareContacts(lhs, rhs) }

  override fun fetchContacts(query: String?): Single<List<Contact>> {
    // Single.using ties the cursor to the subscription: the third lambda closes it after the list
    // is emitted, on error or on disposal.
    return Single.using<List<Contact>, Cursor>(
        { return@using queryContacts(query) },
        { cursor: Cursor ->
          Single.fromCallable<List<Contact>> {
            val contactMap: MutableMap<Int, Contact> = mutableMapOf()
            Timber.i("results: %s", cursor.count)
            // An empty cursor skips the loop and yields an empty list.
            if (cursor.moveToFirst()) {
              do {
                val contactId: Int =
                    cursor.getInt(PROJECTION_COLUMNS.indexOf(ContactsContract.Data.CONTACT_ID))
                val name =
                    cursor.getString(PROJECTION_COLUMNS.indexOf(ContactsContract.Data.DISPLAY_NAME)
                    )
                val email =
                    cursor.getString(PROJECTION_COLUMNS.indexOf(ContactsContract.Data.DATA1))
                val phoneNumber =
                    cursor.getString(PROJECTION_COLUMNS.indexOf(ContactsContract.Data.DATA1))
                val isPrimary =
                    cursor.getInt(PROJECTION_COLUMNS.indexOf(ContactsContract.Data.IS_SUPER_PRIMARY)) != 0
                val mimetype = cursor.getString(
                    PROJECTION_COLUMNS.indexOf(ContactsContract.Data.MIMETYPE)
                )
                val photoUri = cursor.getString(
                    PROJECTION_COLUMNS.indexOf(ContactsContract.Data.PHOTO_THUMBNAIL_URI)
                )
                // The first row for an id supplies name and photo; later rows only add values.
                // Example: rows for id 7 with a primary email, then non-primary phones 555 and
                // 666, end with primaryEmail set and otherPhoneNumbers [555, 666].
                var contact: Contact? = contactMap[contactId]
                if (contact == null) {
                  contact = Contact(name = name, photoUri = photoUri)
                }
                when (mimetype) {
                  ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                    // Blank values are dropped; a super-primary row replaces any earlier primary,
                    // others are appended in row order.
                    if (!email.isNullOrBlank()) contact =
                        if (isPrimary) contact.copy(primaryEmail = email) else
                          contact.copy(
                              otherEmails = contact.otherEmails + email
                          )
                  }
                  ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                    if (!phoneNumber.isNullOrBlank()) contact = if (isPrimary) contact.copy(
                        primaryPhoneNumber = phoneNumber
                    ) else
                      contact.copy(
                          otherPhoneNumbers = contact.otherPhoneNumbers + phoneNumber
                      )
                  }
                }
                // copy returns a new instance, so the map entry is replaced on every row.
                contactMap[contactId] = contact
              } while (cursor.moveToNext())
            }
            // The sorted set keeps only one of any contacts compareContacts judges equal, that is,
            // same name and same content.
            contactMap.values.toSortedSet(comparator).toList()
          }
        },
        { cursor -> cursor.close() })
        .subscribeOn(scheduler)
  }

  /**
   * A null query becomes "%%", matching every row with a display name; only email and phone
   * mimetypes are returned.
   */
  private fun queryContacts(query: String?): Cursor? =
      contentResolver.query(
          ContactsContract.Data.CONTENT_URI,
          PROJECTION_COLUMNS,
          "${ContactsContract.Data.DISPLAY_NAME} LIKE ? AND " +
              "(${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}' " +
              "OR ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}')",
          arrayOf("%${query.orEmpty()}%"),
          null)

  private fun compareContacts(lhs: Contact, rhs: Contact): Int {
    if (lhs === rhs) {
      return 0
    }
    val comparedName = lhs.name.compareTo(rhs.name)
    if (comparedName != 0) {
      return comparedName
    }
    // Same name: fall back to the full content so that distinct contacts are kept apart
    if (lhs != rhs) {
      // Data class toString lists every field, so same-name contacts are ordered by their emails,
      // numbers and photo.
      val comparedContent = lhs.toString().compareTo(rhs.toString())
      if (comparedContent != 0) {
        return comparedContent
      }
    }
    return 0
  }
}
