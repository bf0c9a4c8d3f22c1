/*
 * Implements TermDepositService by combining remote calls to NewToBankService, an account snapshot
 * from AccountRepository, and a key-value Cache that is read through a ReactiveCache wrapper.
 * Application and product reads check the cache first with watchOptional and fall back to the
 * service on a miss. Successful mapped results are written back through the doOnSuccess caching
 * extensions. Mappers are created lazily on first use. Most calls subscribe on the IO scheduler,
 * while saving uses a separately named scheduler.
 */
package app.termdeposit3

import accounts.AccountRepository
import app.reactive.toSingle
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.termdeposit.model.OpenSubmitTDApplicationResponse
import au.com.valrevan.repository.termdeposit.model.TDApplication
import au.com.valrevan.repository.termdeposit.model.TermDepositProductResponse
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import com.valrevan.service.api.ntb.NewToBankService
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import com.valrevan.service.api.termdeposit.model.TDCreateApplicationRequestDto
import termdeposit.mapping.SubmitTDApplicationResponseMapper
import termdeposit.mapping.TDApplicationRequestMapper
import termdeposit.mapping.TDApplicationResponseMapper
import termdeposit.mapping.TermDepositProductResponseMapper
import io.reactivex.Completable
import io.reactivex.Single
import app.common.SchedulerProvider

class TermDepositRepository(
  private val requestScheduler: SchedulerProvider,
  private val accountsRepository: AccountRepository,
  private val cacheDependencyManager: DependencyRegistry,
  private val cache: Cache,
  private val newToBankService: NewToBankService
) : TermDepositService {

  /**
   * Wraps the same Cache instance that the put calls write to, so reads in updateApplication and
   * fetchProductTerms see entries stored by the caching helpers.
   */
  private val store = ReactiveCache(cache)

  private val requestMapper: TDApplicationRequestMapper by lazy {
    TDApplicationRequestMapper()
  }

  private val applicationMapper: TDApplicationResponseMapper by lazy {
    TDApplicationResponseMapper()
  }

  private val submitResponseMapper: SubmitTDApplicationResponseMapper by lazy {
    SubmitTDApplicationResponseMapper()
  }

  private val termDepositProductMapper: TermDepositProductResponseMapper by lazy {
    TermDepositProductResponseMapper()
  }

  companion object {

    /**
     * Application and product entries share this prefix, so id 42 becomes td_application_42
     * whichever kind of entry it holds.
     */
    private fun keyOf(id: String): String {
      return "td_application_$id"
    }
  }

  private fun cacheApplication(application: TDApplication) {
    cache.put(keyOf(application.id), application.copy())
  }

  private fun saveProduct(productResponse: TermDepositProductResponse) {
    cache.put(keyOf("id"), productResponse.copy())
  }

  /**
   * Caching happens only on success; an error passes downstream without touching the cache.
   */
  private fun Single<TermDepositProductResponse>.withProductCaching(): Single<TermDepositProductResponse> =
    doOnSuccess { saveProduct(it) }

  private fun Single<TDApplication>.withApplicationCaching(): Single<TDApplication> =
    doOnSuccess { cacheApplication(it) }

  /**
   * The entry is cached under the id of the mapped result, not under the id argument.
   */
  override fun fetchApplication(id: String, productId: String): Single<TDApplication> {
    return newToBankService.createTDApplication(
      TDCreateApplicationRequestDto(
        id,
        NewAccountDetailsDto(productId)
      )
    )
      .map { applicationMapper.map(it) }
      .withApplicationCaching()
      .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun updateApplication(applicationId: String, fresh: Boolean): Single<TDApplication> {
    return store.watchOptional(TDApplication::class.java, keyOf(applicationId))
      .flatMap {
        val application = it.get()
        // A cached copy is returned only when one exists and fresh is false. With fresh set to
        // true, the service is always called and its result replaces the entry.
        if (application != null && !fresh) {
          application.toSingle()
        } else {
          newToBankService.getTDApplication(applicationId)
            .map { response -> applicationMapper.map(response) }
            .withApplicationCaching()
        }
      }
      .subscribeOn(requestScheduler.ioScheduler)
  }

  override fun fetchAccounts(): Single<List<Account>> {
    return accountsRepository.getAccountListSnapshot()
      .map { accountList ->
        accountList.accountList.filter {
          // Because && binds tighter than ||, an account passes when it has at most one related
          // party and is either a non-offset transaction account or a savings account. For
          // example, a savings account with two related parties is dropped.
          it.relatedPartyList.size <= 1 && (it.product.productType == "transaction" && it.isNonOffsetTransactionAccount
            || it.product.productType == "savings")
        }
      }
  }

  override fun fetchProductTerms(productId: String): Single<TermDepositProductResponse> {
    return store.watchOptional(TermDepositProductResponse::class.java, keyOf(productId))
      .flatMap {
        // A cached product short-circuits the remote call; on a miss the product is fetched,
        // mapped and handed to the caching helper.
        it.get()?.toSingle()
          ?: newToBankService.getTermDepositProduct(productId, "3")
            .map { response -> termDepositProductMapper.map(response) }
            .withProductCaching()
      }
      .subscribeOn(requestScheduler.ioScheduler)
  }

  /**
   * The cache write below runs eagerly when this method is called, so it stays in place even if
   * the Completable is never subscribed or the update fails.
   */
  override fun saveApplication(
    application: TDApplication,
    cacheResponse: Boolean
  ): Completable {
    // The local copy is cached before the update is sent.
    cacheApplication(application)
    // Mapping inside fromCallable defers it to subscription and turns a mapper exception into an
    // error of the returned Completable.
    return Single.fromCallable {
      requestMapper.map(application)
    }
      .flatMapCompletable { tdUpdateApplicationDto ->
        newToBankService.updateTDApplication(application.id, tdUpdateApplicationDto)
          .map {
            applicationMapper.map(it)
          }
          .let { single ->
            if (cacheResponse) {
              single.withApplicationCaching()
            } else {
              single
            }
          }
          .ignoreElement()
      }
      .subscribeOn(requestScheduler.getScheduler("td_patch_application"))
  }

  override fun submitTDApplication(applicationId: String): Single<OpenSubmitTDApplicationResponse> {
    return newToBankService.submitTDApplication(applicationId)
      .map {
        submitResponseMapper.map(it)
      }.doOnSuccess {
        // Invalidation runs only after a successful, mapped submission; a failed call leaves the
        // registry untouched.
        cacheDependencyManager.invalidate("submitTDApplication")
      }.subscribeOn(requestScheduler.ioScheduler)
  }
}
