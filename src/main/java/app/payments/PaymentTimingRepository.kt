/*
 * Produces payment timing results from a cache and the payment service.
 * submitTimingPaymentTemplate resolves the schedule to a date with describeSchedule, checks
 * account and recipient, then calls submitTimingPayment, which builds a cache key for
 * fetchTimingWithCache. That method merges the cached value with the mapped, time-stamped network
 * result and stores the network result under the key. On the template path errors are logged and
 * become None.
 */
package app.payments

import analytics.AnalyticsTracker
import app.cache.Cache
import app.cache.ReactiveCache
import app.common.AppException
import app.common.SchedulerProvider
import app.common.takeFirstValid
import app.payment.mapper.TimingPaymentResultMapper
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.time.TimeSource
import au.com.valrevan.repository.payment.model.TimingPaymentResult
import com.valrevan.service.api.payment.PaymentService
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.RecipientDto
import com.valrevan.service.api.payment.model.TimingPaymentResultDto
import io.reactivex.Single
import log.logError
import option.None
import option.Option
import teldalia.MessageWalletException

class PaymentTimingRepository(
  private val paymentService: PaymentService,
  private val kronosRepository: TimeSource,
  cache: Cache,
  private val timeoutMs: Long,
  private val requestScheduler: SchedulerProvider,
  private val analytics: AnalyticsTracker
) : TimingPaymentService {

  companion object {
    private val TAG = PaymentTimingRepository::class.java.simpleName
    private val CACHE_SUFFIX_1 = "_cache_1"
    private val CACHE_SUFFIX_2 = "_cache_2"
  }

  /**
   * Reactive wrapper over the injected cache, read by watchOptional and written by valuePutter in
   * fetchTimingWithCache.
   */
  private val cache: ReactiveCache = ReactiveCache(cache)

  override fun submitTimingPayment(
    fromAccountId: String,
    recipientDto: RecipientDto,
    paymentDate: String
  ): Single<TimingPaymentResult> {

    // The key hashes the joined account id, recipient hash and date: "A1", 42 and "D" give
    // "A142D", whose hashCode follows "getPaymentTiming_cache_1".
    val timingKey = "getPaymentTiming" + "$CACHE_SUFFIX_1${(fromAccountId + recipientDto.hashCode() + paymentDate).hashCode()}"
    return fetchTimingWithCache(
        timingKey,
        paymentService.getPaymentTiming(
            fromAccountId,
            recipientDto,
            paymentDate
        )
    )
  }

  override fun submitTimingPaymentTemplate(paymentTemplateDto: PaymentTemplateDto): Single<Option<TimingPaymentResult>> =
      describeSchedule(paymentTemplateDto.scheduleDto)
          .flatMap { paymentDate ->
            val accountId = paymentTemplateDto.fromAccountId
            // A null account or recipient becomes an AppException error, which onErrorReturn below
            // turns into None.
            if (accountId == null) {
              Single.error<TimingPaymentResult>(AppException("fromAccountId null"))
            } else {
              val recipient = paymentTemplateDto.recipient
              if (recipient == null) {
                Single.error<TimingPaymentResult>(AppException("recipient null"))
              } else {
                submitTimingPayment(accountId, recipient, paymentDate)
              }
            }
          }
          .let(Single<TimingPaymentResult>::toOptionalSingle)
          .onErrorReturn(::onTimingError)

  override fun describeSchedule(scheduleDto: PaymentScheduleDto?): Single<String> {
    // A null schedule or schedule type fails here; past this check scheduleDto is non-null.
    if (scheduleDto?.scheduleType == null) {
      return Single.error(AppException("no schedule type found"))
    }
    // immediate uses the current time with a numeric zone offset; recurring and deferred pass
    // nextPaymentDate through unchanged; any other type is an error.
    return when (scheduleDto.scheduleType) {
      "immediate" -> formatCurrentTime("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ")
      "recurring", "deferred" -> Single.just(scheduleDto.nextPaymentDate)
      else -> return Single.error(AppException("${scheduleDto.scheduleType}  not supported yet"))
    }
  }

  /**
   * Formatting waits until subscription and runs on the io scheduler.
   */
  fun formatCurrentTime(dateFormat: String): Single<String> =
      Single.fromCallable { formatDate(dateFormat) }.subscribeOn(requestScheduler.ioScheduler)

  private fun formatDate(dateFormat: String): String =
      kronosRepository.getDateFormatted(dateFormat)

  private fun fetchTimingWithCache(
    key: String,
    forceRefresh: Single<TimingPaymentResultDto>
  ): Single<TimingPaymentResult> {
    val cached = cache.watchOptional(TimingPaymentResult::class.java, key)
    val network: Single<TimingPaymentResult> = forceRefresh.flatMap {
      // Only MessageWalletException from the mapper is caught and returned as an error Single.
      try {
        Single.just(TimingPaymentResultMapper().toTimingPaymentResult(it))
      } catch (mwe: MessageWalletException) {
        Single.error<TimingPaymentResult>(mwe)
      }
    }
        .flatMap { timingPaymentResult ->
          Single.defer { kronosRepository.getDateFormatted().toSingle() }
              .subscribeOn(requestScheduler.ioScheduler)
              .map { now ->
                timingPaymentResult.currentTime = now
                timingPaymentResult
              }
        }
        .doOnSuccess(cache.valuePutter(key))


    // Both sources emit an Option; takeFirstValid with timeoutMs decides what is returned,
    // subscribed on the scheduler requestScheduler gives for this key.
    return Single.merge(
        cached,
        network.toOptionalSingle())
        .takeFirstValid(timeoutMs)
        .subscribeOn(requestScheduler.getScheduler(key, 1))
  }

  /**
   * Logs under TAG with the analytics tracker and yields None, so callers get an empty Option
   * instead of an error.
   */
  private fun onTimingError(throwable: Throwable): Option<TimingPaymentResult> {
    throwable.logError(TAG, "missing arrival date", analytics)
    return None
  }
}
