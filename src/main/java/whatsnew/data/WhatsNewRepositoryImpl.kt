/*
 * Keeps seen flags for a fixed built-in list of what's-new items in an encrypted store under one
 * key. Every public call starts from a lazy read of that status, then either sets flags for given
 * ids and saves the whole status, or merges flags into the items, saves them and filters the
 * result.
 */
package whatsnew.data

import analytics.AnalyticsTracker
import app.security.EncryptedRepository
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.model.WhatsNewStatus
import io.reactivex.Completable
import io.reactivex.Single

class WhatsNewRepositoryImpl(
  private val repository: EncryptedRepository,
  private val analytics: AnalyticsTracker,
  private val featureEnabled: Boolean
) : WhatsNewRepository {

  companion object {
    private const val KEY_WHATS_NEW_HAS_SEEN_STATUS = "WhatsNewHasSeenStatus"
  }

  private val items = arrayOf(
      WhatsNewItem(
          "whatsNewAccountGroupsMigration",
          "whats_new_acc_migration_title",
          "whats_new_acc_migration_subtitle",
          "whats_new_acc_migration_message",
          null,
          null,
          "layout_whats_new_generic_foreground",
          "acc_migration_whats_new",
          true
      )
  )

  private fun getWhatsNewStatus(): Single<WhatsNewStatus> {
    // Deferring makes each subscription read the stored status at that moment, not when the chain
    // was built.
    return Single.defer { fetchWhatsNewStatus() }
  }

  // Falls back to an empty status when the stored one cannot be read
  private fun fetchWhatsNewStatus(): Single<WhatsNewStatus> {
    val status = try {
      repository.getOrDefault(WhatsNewStatus::class.java, KEY_WHATS_NEW_HAS_SEEN_STATUS, WhatsNewStatus())
    } catch (e: Throwable) {
      analytics.logException(e)
      WhatsNewStatus()
    }
    return Single.just(status)
  }

  private fun Single<List<WhatsNewItem>>.persistSeenStatus(): Single<List<WhatsNewItem>> {
    return this.doOnSuccess { whatsNewList ->
      repository.putValue(KEY_WHATS_NEW_HAS_SEEN_STATUS, WhatsNewStatus().apply {
        whatsNewList.forEach { put(it.id, it.hasSeen) }
      })
    }
  }

  override fun unmarkWhatsNewAsSeen(hasSeenIdList: List<String>): Completable {
    return getWhatsNewStatus()
        .doOnSuccess { status ->
          hasSeenIdList.forEach { status[it] = false }
          repository.putValue(KEY_WHATS_NEW_HAS_SEEN_STATUS, status)
        }
        .ignoreElement()
  }

  override fun markWhatsNewAsSeen(hasSeenIdList: List<String>): Completable {
    return getWhatsNewStatus()
        .doOnSuccess { status ->
          hasSeenIdList.forEach { status[it] = true }
          repository.putValue(KEY_WHATS_NEW_HAS_SEEN_STATUS, status)
        }
        .ignoreElement()
  }

  override fun getWhatsNewList(unseenOnly: Boolean): Single<List<WhatsNewItem>> {
    val single = getWhatsNewStatus()
        .map { whatsNewStatus ->
          items.map {
            // An id missing from storage counts as unseen, so on a first run the single built-in
            // item comes back with hasSeen false.
            val hasSeen = whatsNewStatus[it.id] ?: false
            it.copy(hasSeen = hasSeen)
          }
        }
        .persistSeenStatus()
        .map { whatsNewList ->
          whatsNewList.filter { it.isFeatureEnabled }
        }
        .map { whatsNewList ->
          if (unseenOnly) whatsNewList.filter { !it.hasSeen }
          else whatsNewList
        }
    return single
  }
}
