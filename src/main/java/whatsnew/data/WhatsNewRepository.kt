/*
 * Declares listing of what's-new items, by default only unseen ones, and setting or clearing their
 * seen flags by id.
 */
package whatsnew.data

import au.com.valrevan.whatsnew.model.WhatsNewItem
import io.reactivex.Completable
import io.reactivex.Single

interface WhatsNewRepository {
  fun unmarkWhatsNewAsSeen(hasSeenIdList: List<String>): Completable

  fun markWhatsNewAsSeen(hasSeenIdList: List<String>): Completable

  fun getWhatsNewList(unseenOnly: Boolean = true): Single<List<WhatsNewItem>>
}
