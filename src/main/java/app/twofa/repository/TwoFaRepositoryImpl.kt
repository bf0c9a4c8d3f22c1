/*
 * Serves 2FA data from the service and a cache. The question pool comes from the reactive cache
 * first and otherwise from the service, whose mapped result is written back under the same key.
 * Status checks are plain string comparisons, and the flow-started flag lives in the same cache.
 */
package app.twofa.repository

import analytics.AnalyticsTracker
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.SchedulerProvider
import app.common.takeFirstValid
import app.reactive.toOptionalSingle
import app.twofa.TwoFaQuestionPoolMapper
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionPool
import com.valrevan.service.api.twofa.TwoFaService
import com.valrevan.service.api.twofa.model.SecureCodeDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDto
import io.reactivex.Observable
import io.reactivex.Single

internal class TwoFaRepositoryImpl(
   private val mTwoFaService: TwoFaService,
   private val mRequestScheduler: SchedulerProvider,
   private val cache: Cache,
   private val cacheExpiry: Long,
   private val mDeviceId: String,
   private val mAnalytics: AnalyticsTracker,
   private val mCacheDependencyManager: DependencyRegistry,
   private val brand: String) : TwoFaRepository {

   private val questionPoolCache = ReactiveCache(cache)

   /**
    * A function object so it can be passed straight to map; each call builds a new
    * TwoFaQuestionPoolMapper.
    */
   private object QuestionPoolMapper : (TwoFaQuestionPoolDto) -> TwoFaQuestionPool {
      override fun invoke(questionPool: TwoFaQuestionPoolDto) = TwoFaQuestionPoolMapper().transform(questionPool)
   }

   // Cached pool first, then the one fetched from the service
   override fun getTwoFaQuestionPool(userId: String?): Single<TwoFaQuestionPool> =
           Single.concat(
                   questionPoolCache.watchOptional(TwoFaQuestionPool::class.java, "getTwoFaRegistrationQuestions"),
                   fetchRegistrationQuestionPool(userId, "getTwoFaRegistrationQuestions").toOptionalSingle()
           ).takeFirstValid(cacheExpiry).subscribeOn(mRequestScheduler.ioScheduler)

   /**
    * Writes the mapped pool under cacheKey on success; the key is fixed and holds neither userId
    * nor brand, so one entry serves every user.
    */
   private fun fetchRegistrationQuestionPool(userId: String?, cacheKey: String): Single<TwoFaQuestionPool> =
           mTwoFaService.getTwoFaRegistrationQuestionPool(userId, brand)
                   .map(QuestionPoolMapper)
                   .doOnSuccess(questionPoolCache.valuePutter(cacheKey))

   /**
    * Exact, case-sensitive matches; a status that is neither value returns false from both checks.
    */
   override fun isNotRegistered(userStatus: String): Boolean = "NOT_REGISTERED" == userStatus

   override fun isRegistered(userStatus: String): Boolean = "REGISTERED" == userStatus

   override fun setTwoFaFlowStarted() {
      cache.put("is_two_fa_flow_started", true)
   }

   /**
    * A missing flag reads as false.
    */
   override fun isTwoFaFlowStarted() = cache.get(Boolean::class.java, "is_two_fa_flow_started") ?: false

   /**
    * Resend runs on the IO scheduler and emits what the service returns as an Observable.
    */
   override fun resendSecureCode(id: String): Observable<SecureCodeDto> {
      return mTwoFaService.resendSecureCode(id)
              .toObservable().subscribeOn(mRequestScheduler.ioScheduler)
   }
}
