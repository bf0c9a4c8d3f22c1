/*
 * Backs the announcement contract with a single announcement list that the two lookups share.
 * getAnnouncementList wraps the cache read and the service call in one keyed request run through
 * the request cache, and the two private finders then pick one entry from that list. The list is
 * put into the reactive cache under "getAnnouncements". Marking an announcement as read
 * invalidates the "setAnnouncementAsRead" dependency after the call completes, and all service
 * work is subscribed on the IO scheduler.
 */
package app.announcement

import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.RequestCache
import app.common.SchedulerProvider
import app.common.takeFirstNonNull
import com.valrevan.service.api.announcement.AnnouncementService
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.announcement.model.AnnouncementListDto
import option.Option
import option.option
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

open class AnnouncementRepositoryImpl(
        private val mAnnouncementService: AnnouncementService,
        private val mRequestScheduler: SchedulerProvider,
        cache: Cache,
        private val mCacheDependencyManager: DependencyRegistry,
        private val clusterRequest: RequestCache
) : AnnouncementRepository {

	/**
	 * Wraps the injected Cache so the list can be read as an Option and written back under a
	 * string key.
	 */
	private val announcementCache = ReactiveCache(cache)

	override fun getUnreadAnnouncement(): Maybe<AnnouncementDto> {
		// A null from the finder becomes an empty Maybe, so callers see completion without a value
		// rather than an error.
		return getAnnouncementList()
				.toMaybe()
				.flatMap { list ->
					val unread = findUnreadAnnouncement(list)
					if (unread != null) Maybe.just(unread) else Maybe.empty()
				}

	}

	override fun getUpdatedTermsAndConditions(): Maybe<AnnouncementDto> {
		return getAnnouncementList()
				.toMaybe()
				.flatMap { list ->
					val unread = findUpdatedTermsAnnouncement(list)
					if (unread != null) Maybe.just(unread) else Maybe.empty()
				}
	}

	open fun getAnnouncementList(): Single<AnnouncementListDto> {
		// The "getAnnouncements" key lets concurrent callers share one cached Single instead of
		// each starting its own lookup.
		return clusterRequest.runSingleCached("getAnnouncements") {
			val cachedMessages: Single<Option<AnnouncementListDto>> = announcementCache.watchOptional(AnnouncementListDto::class.java, "getAnnouncements")
			// doOnSuccess runs before onErrorReturn, so only a real service response is written to
			// the cache and the default-constructed fallback list never is.
			val messages = mAnnouncementService.getAnnouncements()
					.doOnSuccess(announcementCache.valuePutter("getAnnouncements"))
					.onErrorReturn { AnnouncementListDto() }.map { option(it) }
			// Cached list first, then the service response; the first present value is used.
			Single.concat(cachedMessages, messages)
					.takeFirstNonNull()
					.subscribeOn(mRequestScheduler.ioScheduler)
		}
	}

	/**
	 * Returns the first unread non-TNC entry in iteration order. For a list of a TNC entry and a
	 * promo entry, both "unread", this returns the promo entry.
	 */
	private fun findUnreadAnnouncement(list: AnnouncementListDto): AnnouncementDto? {
		for (dto in list) {
			val isTermsAndConditions = "TNC" == dto.template
			if (!isTermsAndConditions && "unread" == dto.status) {
				return dto
			}
		}
		return null
	}

	/**
	 * The mirror of findUnreadAnnouncement: for the same TNC-plus-promo list it returns the TNC
	 * entry, and it returns null when no TNC entry has status "unread".
	 */
	private fun findUpdatedTermsAnnouncement(list: AnnouncementListDto): AnnouncementDto? {
		for (dto in list) {
			val isTermsAndConditions = "TNC" == dto.template
			if (isTermsAndConditions && "unread" == dto.status) {
				return dto
			}
		}
		return null
	}

	override fun markAnnouncementAsRead(announcementId: String): Completable {
		return mAnnouncementService.markAnnouncementAsRead(announcementId)
				.doOnComplete {
					// Runs only after the service call completes, so a failed call leaves
					// dependent cache entries in place.
					mCacheDependencyManager.invalidate("setAnnouncementAsRead")
				}
				.subscribeOn(mRequestScheduler.ioScheduler)
	}

	/**
	 * Unlike markAnnouncementAsRead, this invalidates no cache dependency.
	 */
	override fun markAnnouncementAsUnRead(announcementId: String): Completable {
		return mAnnouncementService.markAnnouncementAsUnRead(announcementId)
				.subscribeOn(mRequestScheduler.ioScheduler)
	}
}
