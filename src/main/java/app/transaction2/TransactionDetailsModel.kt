/*
 * Builds the detail view of one transaction and the edits made to it. The transaction always comes
 * from loadTransaction, which throws here and so must be overridden. get() records the first
 * loaded transaction in the shared transactionDetails, then merges several lookup streams and
 * feeds each item through that object's update and isValid functions. Most lookups turn errors
 * into an empty stream, so one failing source does not end the merge. The edit methods reload the
 * transaction, take its first emission and call the repository.
 */
package app.transaction2

import accounts.AccountFinder
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.auth.UserRepository
import app.budget.category.TransactionUtils
import app.common.AppException
import app.common2.StatsModel
import app.payments.PayeeRepository
import app.reactive.toObservable
import app.reactive.toOptionalSingle
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.payee.model.PayeeList
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.transaction.model.MerchantDetails
import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.search.model.SearchModel
import au.com.valrevan.transaction.model.TransactionDetails
import option.None
import option.Option
import option.option
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

open class TransactionDetailsModel(private val mTransactionModel: TransactionRepositoryImpl, private val mAccountsRepository: AccountRepository, private val mPayeeModel: PayeeRepository, private val mStatsModel: StatsModel, private val mSearchModel: SearchModel, private val attachmentRepository: AttachmentProvider, private val userRepository: UserRepository, private val analytics: AnalyticsTracker) : TransactionOperations {
  /**
   * Shared state written by get() and read by getTransactionId(), which returns null until get()
   * has loaded a transaction.
   */
  private val transactionDetails = au.com.valrevan.transaction.model.TransactionDetails()

  /**
   * Finds an account whose accountNumber or id partially matches the transaction's accountId.
   * Errors become an empty stream, so get() keeps running without an account.
   */
  private fun getAccountForTransaction(transaction: Transaction): Observable<Account> {
    return this.mAccountsRepository.getAccountWhere {
      val accountId = transaction.accountId
      AccountFinder.matchesPartially(it.accountNumber, accountId) || AccountFinder.matchesPartially(it.id, accountId)
    }
        .toObservable()
        .onErrorResumeNext(Observable.empty())
  }

  /**
   * Errors are not caught here; getPayeeWithBsbName turns them into a null name.
   */
  private fun getBsbShortName(bsbCode: String): Observable<String> {
    return mPayeeModel.getBsb(bsbCode).map { it.shortName }
  }

  /**
   * Emits nothing when friendlyName is null or empty, or on any error. Otherwise each stat is
   * tagged with that name in indexesTitle before it is emitted.
   */
  private fun getMerchantStats(transactionId: String): Observable<Stats> {
    return mTransactionModel.getTransaction(transactionId).flatMap { transaction ->
      val friendlyName = transaction.friendlyName
      if (friendlyName == null || friendlyName.length == 0) {
        Observable.empty()
      } else {
        mStatsModel.getStatsOverTime(friendlyName).map { stat ->
          stat.indexesTitle = friendlyName
          stat
        }.toObservable()
      }
    }.onErrorResumeNext(Observable.empty())
  }

  /**
   * Three cases. Payee details already on the transaction are wrapped as they are. A transaction
   * with status "posted" is resolved through the server account list and saved payees. Any other
   * status yields None. Errors from the transaction lookup end the stream empty.
   */
  private fun getPayeeDetails(transactionId: String): Observable<Option<PayeeDetails>> {
    return mTransactionModel.getTransaction(transactionId).flatMapSingle { transaction ->
      val payeeDetails = transaction.getPayeeDetails()
      when {
        payeeDetails != null -> Single.just(option(payeeDetails))
        transaction.mStatus == "posted" -> {
          val sourceId = transaction.sourceId
          val accountId = transaction.accountId

          // firstOrError fails when no account has an id equal to accountId and isFromSap set.
          // onErrorReturn then gives None instead of an error.
          mAccountsRepository.getAccountListFromServer().flatMap { accountList ->
            Observable.fromIterable(accountList.all)
                .filter(getAccountIdFilter(accountId))
                .filter(getSapAccountFilter())
                .firstOrError().flatMap { _ ->
                  val payeeDetails3 = mTransactionModel.getPayeeDetails(sourceId!!, accountId)
                  val accountList3 = Single.just(accountList)
                  val bpayListStream = userRepository.getSavedUsername().flatMap { mPayeeModel.fetchPayeeList2(it.get()) }
                  val payeeMerger = createPayeeMerger()
                  // zip waits for the payee details, the account list and the saved payee list,
                  // then names the payee with mergePayeeDetails.
                  val merged = Single.zip(payeeDetails3, accountList3, bpayListStream, payeeMerger)
                  merged
                }.toOptionalSingle().onErrorReturn { None }
          }
        }
        else -> {
          Single.just(None)
        }
      }
    }.onErrorResumeNext(Observable.empty())
  }

  /**
   * Pairs each payee with the short name of its BSB. The name is null when there is no payee, no
   * BSB, or the BSB lookup fails.
   */
  private fun getPayeeWithBsbName(payeeDetailsObservable: Observable<Option<PayeeDetails>>): Observable<Pair<PayeeDetails?, String?>> {
    return payeeDetailsObservable.flatMap { payeeDetails ->
      val payee = payeeDetails.get()
      val bsb = payee?.bsb

      when {
        // The else branch yields null, so the elvis below emits a single pair with a null name.
        payee != null && bsb != null -> getBsbShortName(bsb).map { name -> Pair<PayeeDetails?, String?>(payeeDetails.get(), name) }.onErrorReturn { Pair<PayeeDetails?, String?>(payeeDetails.get(), null) }
        else -> null
      } ?: Pair<PayeeDetails?, String?>(payeeDetails.get(), null).toObservable()
    }
  }

  private fun createPayeeMerger(): Function3<PayeeDetails, AccountList, PayeeList, PayeeDetails> {
    return Function3 { payeeDetails, accountList, payeeList ->
      mergePayeeDetails(payeeDetails, accountList, payeeList)
    }
  }

  /**
   * Changes the passed object in place and returns it. The checks run in order and each can
   * overwrite name. A saved payee matching BSB and account number sets accountName, then a
   * matching own account replaces it with its nickname. So when both match, the nickname wins.
   * Each loop stops at its first match.
   */
  private fun mergePayeeDetails(payeeDetails: PayeeDetails, accountList: AccountList, payeeList: PayeeList): PayeeDetails {

    // Match BSB and account number against saved payees, then against own accounts
    if (payeeDetails.bsb != null && payeeDetails.accountNumber != null) {
      for (i in 0 until payeeList.size()) {
        val payee = payeeList.get(i)
        if (payee.bsb != null
            && payee.bsb == payeeDetails.bsb
            && payee.accountNumber != null
            && payee.accountNumber == payeeDetails.accountNumber) {
          payeeDetails.name = payee.accountName
          break
        }
      }

      for (i in 0 until accountList.size()) {
        val account = accountList.all[i]
        if (account.bsb != null
            && account.bsb == payeeDetails.bsb
            && account.accountNumber != null
            && account.accountNumber == payeeDetails.accountNumber) {
          payeeDetails.name = account.nickname
          break
        }
      }
    }

    // Match biller code and reference against saved payees
    if (payeeDetails.referenceNumber != null && payeeDetails.code != null) {
      for (i in 0 until payeeList.size()) {
        val payee = payeeList.get(i)
        if (payee.billerCode != null
            && payee.billerCode == payeeDetails.code
            && payee.reference != null
            && payee.reference == payeeDetails.referenceNumber) {
          payeeDetails.name = payee.shortName
          break
        }
      }
    }

    return payeeDetails
  }


  private fun getSapAccountFilter(): Predicate<Account> {
    return Predicate { account -> isSapAccount(account) }
  }

  private fun getAccountIdFilter(accountId: String): Predicate<Account> {
    return Predicate { account -> matchesAccountId(accountId, account) }
  }

  private fun matchesAccountId(accountId: String, account: Account): Boolean {
    // Exact equality on the account's first component, unlike the partial matching in
    // getAccountForTransaction.
    return account.component1() == accountId
  }

  private fun isSapAccount(account: Account): Boolean {
    return account.isFromSap
  }

  private fun getSearchEnabled(): Single<Boolean> {
    return this.mSearchModel.isEnabled()
  }

  /**
   * Emits nothing when merchantId is null or empty, or when either lookup fails.
   */
  fun getMerchantDetails(transactionId: String): Observable<MerchantDetails> {
    return mTransactionModel.getTransaction(transactionId).flatMap { transaction ->
      val merchantId = transaction.merchantId
      if (merchantId == null || merchantId.length == 0) {
        Observable.empty()
      } else {
        mTransactionModel.getMerchantDetails(merchantId).toObservable()
      }
    }.onErrorResumeNext(Observable.empty())
  }

  /**
   * Needs the account's token as well as the transaction id. A null token fails with AppException.
   * Errors from loading the transaction or account are passed on, not swallowed.
   */
  override fun addAttachment(path: String, mimeType: String): Single<Transaction> {
    return loadTransaction().firstOrError().flatMap { transaction ->
      mAccountsRepository.getAccount(transaction.accountId).map { account ->
        transaction to account
      }
    }.flatMap { pair ->
      val token = pair.second.token
      if (token == null) {
        Single.error(AppException("account token can not be null"))
      } else {
        mTransactionModel.addAttachment(pair.first.id, token, path, mimeType)
      }
    }
  }

  override fun setAsInternalTransfer(internalTransfer: Boolean): Single<Transaction> {
    return loadTransaction().firstOrError().flatMap { transaction ->
      mTransactionModel.setAsInternalPayment(transaction.id, internalTransfer)
    }
  }

  /**
   * Same token rule as addAttachment. The attachment is removed using the transaction id and
   * token.
   */
  override fun deleteAttachment(attachmentId: String): Single<Transaction> {
    return loadTransaction().firstOrError().flatMap { transaction ->
      mAccountsRepository.getAccount(transaction.accountId).map { account -> transaction to account }
    }.flatMap { pair ->
      val token = pair.second.token
      if (token == null) {
        Single.error(AppException("account token can not be null"))
      } else {
        mTransactionModel.deleteAttachment(attachmentId, pair.first.id, token)
      }
    }
  }

  override fun getTransactionId(): String? {
    return transactionDetails.transaction?.id
  }

  /**
   * A null note counts as empty. Flagging appends "#tax" only if the note does not already contain
   * it, so repeat calls add no duplicate. Unflagging removes it. The whole rewritten note is then
   * saved.
   */
  override fun addTaxTag(flagged: Boolean): Single<Transaction> {
    return loadTransaction().firstOrError().flatMap { transaction ->
      val transactionId = transaction.id
      var note = transaction.notes ?: ""

      when (flagged) {
        true -> {
          if (!TransactionUtils.containsTag(note, "#tax")) {
            note = TransactionUtils.appendTag(note, "#tax")
          }
        }
        else -> {
          note = TransactionUtils.removeTag(note, "#tax")
        }
      }

      mTransactionModel.setNote(transactionId, note)
    }

  }

  override fun get(): Observable<TransactionDetails> {
    return loadTransaction()
        .doOnNext { transactionDetails.update(it) }.firstOrError()
        .flatMapObservable { transaction ->
          val transactionId = transaction.id

          // All sources are subscribed together and their items arrive interleaved, in no fixed
          // order. Several helpers fetch the transaction again by id. The merge completes only
          // after every source has completed.
          Observable.merge(listOf(
              mTransactionModel.getTransaction(transactionId),
              getAccountForTransaction(transaction),
              getMerchantDetails(transactionId),
              getPayeeWithBsbName(getPayeeDetails(transactionId)),
              getMerchantStats(transactionId),
              getSearchEnabled().toObservable(),
              attachmentRepository.getMaxAttachmentSize().toObservable()))
              .map(transactionDetails.update())
              .filter(transactionDetails.isValid())
        }
  }

  /**
   * Every public operation starts here. This version throws NullPointerException, so none of them
   * works unless this is overridden.
   */
  open fun loadTransaction(): Observable<Transaction> {
    throw NullPointerException()
  }

  companion object {
    private val TAG = "TransactionDetailsModel"
  }
}
