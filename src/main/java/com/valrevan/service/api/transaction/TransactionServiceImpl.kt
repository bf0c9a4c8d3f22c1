package com.valrevan.service.api.transaction

import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TokenPagination
import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import com.valrevan.service.api.transaction.model.AddAttachmentRequestAccountDto
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper
import com.valrevan.service.api.transaction.model.DeleteAttachmentDto
import com.valrevan.service.api.transaction.model.InternalPaymentFlagDto
import com.valrevan.service.api.transaction.model.MerchantDetailsDto
import com.valrevan.service.api.transaction.model.NoteDto
import com.valrevan.service.api.transaction.model.TransactionDto
import com.valrevan.service.api.transaction.model.TransactionListDto
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDto
import com.valrevan.service.api.transaction.model.UpdateCategoryDto
import app.common.TextUtils2
import app.util.wrap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Collections
import java.util.Date
import java.util.HashMap
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.serialization.Serializer

/**
 * Maps the pagination type to the API version used for the request.
 */
internal fun Pagination.getApiVersion(): String {
    // Any Pagination that is neither offset nor token based maps to v0.
    return when (this) {
        is OffsetPagination -> "v3s" // offset
        is TokenPagination -> "v4" // token
        else -> "v0"
    }
}

/**
 * For full javadoc check [TransactionService]
 */
class TransactionServiceImpl(channelServicesAPI: ChannelServicesAPI,
                             analytics: AnalyticsTracker,
                             private val serializer: Serializer) : BaseChannelService(channelServicesAPI, analytics), TransactionService {

  private val mMostRecentFutureTransactionComparator = MostRecentFutureTransactionComparator()

  override fun getThumbnailAttachment(attachmentId: String, accountToken: String): Observable<ResponseBody> {
    return channelServicesAPI.getThumbnailAttachment(attachmentId, accountToken)
        .snitchToAnalytics("getThumbnailAttachment")
  }

  override fun getTransaction(hrefId: String, accountId: String?): Single<TransactionDto> {
    // Only an empty id is rejected. A blank id such as " " is passed on to the service.
    if (hrefId.isEmpty()) {
      return Single.error(IllegalArgumentException("hrefId can not be null or empty"))
    }

    return channelServicesAPI.getTransaction(hrefId, accountId)
        .map { (transaction) -> transaction }
        .snitchToAnalytics("getTransactionByHrefId")
  }

  override fun getAttachment(attachmentId: String, accountToken: String): Observable<ResponseBody> {
    return channelServicesAPI.getAttachment(attachmentId, accountToken)
        .snitchToAnalytics("getAttachment")
  }

  override fun getPastTransactions(accountId: String, productType: String, pagination: Pagination): Single<TransactionListDto> {
    return getTransactions(accountId, productType, pagination, "posted")
        .map { transactionListDto ->
          transactionListDto.limit = pagination.limit
          transactionListDto
        }.snitchToAnalytics("getPastTransactions")
  }

  override fun getFutureTransactions(accountId: String, productType: String, limit: Int): Single<TransactionListDto> {
    when (productType) {
      "bsa",
      "cash",
      "core_car_loan",
      "mortgage",
      "savings",
      "transaction" -> {
        val queryParamsMap = getQueryParamsMap(limit, null, accountId)
        // Future transactions are requested as scheduled, with items pending dual authorisation
        // left out.
        queryParamsMap["scheduled"] = true
        queryParamsMap["pending-dual-auth"] = false
        val queryParamsMaps = ArrayList<Map<String, Any>>()
        queryParamsMaps.add(queryParamsMap)
        return channelServicesAPI.getFutureTransactionList(queryParamsMaps)
            .map { transactionWrapper ->
              transactionWrapper.limit = limit
              processFutureTransactions(transactionWrapper.transactionList)
              // Sorting runs after unscheduled entries are removed, so the comparator only ever
              // sees transactions whose schedule is non-null.
              Collections.sort(transactionWrapper.transactionList, mMostRecentFutureTransactionComparator)
              transactionWrapper
            }.snitchToAnalytics("getFutureTransactions")
      }

      "pension",
      "credit_card",
      "super",
      "term_deposit",
      "investment" -> return Single.just(TransactionListDto())
      else -> return Single.error(MacServiceThrowable("$productType is not supported yet"))
    }
  }

  override fun getPendingTransactions(accountId: String, productType: String, scheduled: Boolean, pagination: Pagination): Single<TransactionListDto> {
    var response: Single<TransactionListDto>
    when (productType) {
      "credit_card",
      "transaction" -> response = getTransactions(accountId, productType, pagination, "pending")

      "mortgage",
      "cash",
      "core_car_loan" -> if (scheduled) {
        response = getTransactions(accountId, productType, pagination, "pending")
      } else {
        // Non-scheduled pending items for these products come from a separate endpoint, filtered
        // by "to_be_processed" with scheduled=false. They skip the shared getTransactions path.
        val queryParamsMap = getQueryParamsMap(pagination.limit, "to_be_processed", accountId)
        queryParamsMap["scheduled"] = false
        response = channelServicesAPI.getPendingTransactionsMortgage(queryParamsMap)
      }

      "bsa",
      "super",
      "term_deposit",
      "investment",
      "pension",
      "savings" -> return Single.just(TransactionListDto())
      else -> return Single.error(MacServiceThrowable("$productType is not supported yet"))
    }

    return response
        .map { transactionWrapper ->
          transactionWrapper.limit = pagination.limit
          transactionWrapper
        }
        .map(addCrDrCodeToTransactions(productType))
        .snitchToAnalytics("getPendingTransactions")

  }

  override fun getPendingAndPostedTransactions(accountId: String, productType: String, pagination: Pagination): Single<TransactionListDto> {
    // The statuses are spread into the vararg, so this uses the multiple-status query path.
    return getTransactions(accountId, productType, pagination, *arrayOf("pending", "posted"))
        .snitchToAnalytics("getPendingAndPastTransactions")
  }

  override fun getCashTransactions(accountId: String, fromDate: Date, toDate: Date): Single<TransactionListDto> {
    // This strips "WAS" only when it starts the id, so "WAS123" becomes "123" and "123" is
    // unchanged.
    val account = accountId.removePrefix(ACCOUNT_ID_PREFIX)
    val dateFormat = ValrevanService.SIMPLE_DATE_FORMAT

    return channelServicesAPI.getCashTransactions(account, dateFormat.format(fromDate), dateFormat.format(toDate))
        .snitchToAnalytics("getCashTransactions")
  }

  /**
   * For mortgage accounts CR/DR code is required to be inserted manually into the
   * Transaction Objects depending on the amount.
   *
   * @param accountType   Type of account
   * @return a function which may or may not add field CR/DR code into the pending transactions DTO
   */
  private fun addCrDrCodeToTransactions(accountType: String): Function<TransactionListDto, TransactionListDto> {
    return Function { pendingTransactions ->
      if (shouldIncludeCrDrCode(accountType)) {
        // The DTOs are changed in place, so the returned wrapper is the same instance that was
        // received.
        for (dto in pendingTransactions.transactionList) {
          dto.crDrCode = getCrDrCodeForTransaction(dto.amount)
        }
      }
      pendingTransactions
    }
  }

  /**
   * Return true if CR/DR code should be included based on account type.
   *
   * @param accountType   Type of account
   * @return true if CR/DR code should be included
   */
  fun shouldIncludeCrDrCode(accountType: String) = "mortgage" == accountType

  /**
   * Returns whether the mac transaction is a CR or DR transaction.
   *
   * @return "DR" for a zero or positive amount, "CR" otherwise
   */
  fun getCrDrCodeForTransaction(amount: BigDecimal) = if (amount.compareTo(BigDecimal.ZERO) >= 0) "DR" else "CR"

  /**
   * Removes the transactions without a schedule and marks the remaining ones as DR.
   * @param transactionList paginated list of future transactions
   */
  fun processFutureTransactions(transactionList: ArrayList<TransactionDto>) {
    val iterator = transactionList.listIterator()
    while (iterator.hasNext()) {
      val dto = iterator.next()
      // Removal goes through the iterator so the list can shrink while it is walked without a
      // ConcurrentModificationException. The list passed in is changed in place.
      if (dto.schedule == null) {
        iterator.remove()
      } else {
        dto.crDrCode = "DR"
      }
    }
  }


  // region Investment transactions
  override fun getInvestmentTransactions(accountId: String, pagination: OffsetPagination): Single<TransactionListDto> {
    // Same leading "WAS" stripping as for cash transactions.
    val account = accountId.removePrefix(ACCOUNT_ID_PREFIX)
    // The service takes an offset one past the caller's, so a caller offset of 0 goes out as 1 and
    // 20 goes out as 21. Only the offset changes in the copy, so the limit is read from the
    // original.
    val paginationParam = pagination.copy(offset = pagination.offset + 1)
    return channelServicesAPI.getInvestmentTransactions(account, paginationParam.offset, pagination.limit)
        .map { wealthTransactionsListDtoWrapper ->
          TransactionListDto().apply {
            limit = pagination.limit
            wealthTransactionsListDtoWrapper.data?.transactionList?.let {
              this.transactionList.addAll(it)
            }
          }
        }.snitchToAnalytics("getInvestmentTransactions")
  }
  // endregion

  // region Attachments
  override fun deleteAttachment(transactionId: String, accountToken: String, attachmentId: String): Single<DeleteAttachmentDto> {
    if (transactionId.isEmpty()) {
      return Single.error(IllegalArgumentException("transactionId can not be null or empty"))
    }

    if (accountToken.isEmpty()) {
      return Single.error(IllegalArgumentException("accountToken can not be null or empty"))
    }

    if (attachmentId.isEmpty()) {
      return Single.error(IllegalArgumentException("attachmentId can not be null or empty"))
    }

    return channelServicesAPI.deleteAttachment(attachmentId, transactionId, accountToken)
        .flatMap { wrapper ->
          val mDeleteAttachmentDto = wrapper.mDeleteAttachmentDto
          // Only an exact "success" status counts. A missing DTO, a null status or any other value
          // becomes an error.
          if (mDeleteAttachmentDto != null && mDeleteAttachmentDto.status != null && mDeleteAttachmentDto.status == "success") {
            return@flatMap Single.just(mDeleteAttachmentDto)
          }
          Single.error(MacServiceThrowable("Status is not success"))
        }.snitchToAnalytics("deleteAttachment")
  }

  override fun addAttachment(transactionId: String, accountToken: String, file: File, mimeType: String): Single<AddAttachmentDto> {
    val filePartMap = HashMap<String, RequestBody>()
    // The map key becomes the quoted part name in the Content-Disposition header, so the embedded
    // quote and `; filename=` make the part named "document" and also carry the file's name.
    filePartMap["document\"; filename=\"" + file.name] = RequestBody.create(MediaType.parse(mimeType), file)
    return channelServicesAPI.postAttachment(accountToken, transactionId, filePartMap)
        .map{it.addAttachmentDto}
        .snitchToAnalytics("addAttachment")
  }

  // endregion

  override fun postUpdateCategory(transactionId: String, category: String): Completable {
    return postUpdateCategory(listOf(transactionId), category)
  }

  override fun getTransactionPayeeDetails(transactionId: String, accountToken: String): Single<TransactionPayeeDetailsDto> {
    return channelServicesAPI.getPayeeDetails(transactionId, accountToken)
        .map { merchantDetailsDtoWrapper ->
          val transactionPayeeDetailsDto = merchantDetailsDtoWrapper.transactionPayeeDetailsDto
          // An empty or missing payee list maps to an empty TransactionPayeeDetailsDto instead of
          // an error. Only the first entry is used.
          if (transactionPayeeDetailsDto != null && transactionPayeeDetailsDto.size > 0) merchantDetailsDtoWrapper.transactionPayeeDetailsDto[0] else TransactionPayeeDetailsDto()
        }
        .snitchToAnalytics("getPayeeDetails")
  }

  override fun postUpdateCategory(transactionIds: List<String>, category: String): Completable {
    if (transactionIds.isEmpty()) {
      return Completable.error(IllegalArgumentException("transactionId can not be null or empty"))
    }

    if (category.isEmpty()) {
      return Completable.error(IllegalArgumentException("transactionId can not be null or empty"))
    }

    val updateCategoryDto = UpdateCategoryDto().apply {
      this.ids = transactionIds
      this.category = category
    }

    return channelServicesAPI.postUpdateCategory(updateCategoryDto)
        .snitchToAnalytics("postUpdateCategories")
  }

  override fun getCategories(): Single<CategoryDtoListWrapper> {
    return channelServicesAPI.getCategories()
        .snitchToAnalytics("getCategories")
  }

  override fun setNote(transactionId: String, notes: String): Single<NoteDto> {
    return setNote(listOf(transactionId), notes)
  }

  override fun setNote(transactionIds: List<String>, notes: String): Single<NoteDto> {
    if (transactionIds.isEmpty()) {
      return Single.error(IllegalArgumentException("transactionId can not be null or empty"))
    }
    val noteDto = NoteDto().apply {
      this.ids = transactionIds
      // This trims every char up to and including a space, matching Java's String.trim. A
      // non-breaking space is kept. Empty or blank notes are allowed and are sent as an empty
      // string.
      this.notes = notes.trim { it <= ' ' }
    }

    return channelServicesAPI.setNote(noteDto)
        .map { it.noteDto }
        .snitchToAnalytics("setNote")
  }

  override fun getMerchantDetails(merchantId: String): Single<MerchantDetailsDto> {
    if (merchantId.isEmpty()) {
      return Single.error(IllegalArgumentException("merchantId can not be null or empty"))
    }

    return channelServicesAPI.getMerchantDetails(merchantId)
        .map { it.merchantDetailsDto }
        .snitchToAnalytics("getMerchantDetails")
  }

  override fun setTransactionAsInternalPayment(transactionId: String, isInternalTransfer: Boolean): Completable {
    return setTransactionsAsInternalPayment(listOf(transactionId), isInternalTransfer)
  }

  override fun setTransactionsAsInternalPayment(transactionIds: List<String>, isInternalTransfer: Boolean): Completable {
    if (transactionIds.isEmpty()) {
      return Completable.error(IllegalArgumentException("transactionIds can not be null or empty"))
    }
    val internalPaymentFlagDto = InternalPaymentFlagDto().apply {
      this.transactionIds = transactionIds
      this.isInternalTransfer = isInternalTransfer
    }

    return channelServicesAPI.setTransactionAsInternalPayment(internalPaymentFlagDto)
        .snitchToAnalytics("postInternalPaymentStatus")
  }

  override fun searchTransactions(search: String, accountIdList: List<String>, pagination: Pagination, fromDate: String?,
                                  toDate: String?): Single<TransactionListDto> {
    try {
      val parsedQueryString = URLEncoder.encode(search, Charset.forName(UTF_8).name())
      val queryOptions = prepareQueryParamsMap(parsedQueryString, accountIdList, pagination.limit, pagination)
      // The date range is sent only when both ends are given. A lone fromDate or toDate is
      // ignored.
      if (fromDate != null && toDate != null) {
        queryOptions["from-transaction-date"] = fromDate
        queryOptions["to-transaction-date"] = toDate
      }
      // This overwrites the "posted" default from prepareQueryParamsMap, so search covers both
      // posted and pending transactions.
      queryOptions["status"] = TextUtils2.joinAllWithCommas("posted", "pending")
      return channelServicesAPI.getTransactions(pagination.getApiVersion(), queryOptions)
          .map { transactionListDto ->
            transactionListDto.limit = pagination.limit
            transactionListDto
          }.snitchToAnalytics("searchTransactions")
    } catch (e: UnsupportedEncodingException) {
      return Single.error(MacServiceThrowable("Could not encode search"))
    }

  }

  /**
   * Utility which prepares a query param map containing all the metadata
   * related to search query for transactions
   *
   * @param query         The encoded search query
   * @param accountIdList [List] of account ids to perform the search on
   * @param limit         [Int] The number of transactions to fetch
   * @param pagination    [Pagination] specifying the pagination scheme required
   * @return A query param map [MutableMap]<[String], [Any]>
   */
  private fun prepareQueryParamsMap(query: String, accountIdList: List<String>, limit: Int,
                                    pagination: Pagination): MutableMap<String, Any> {
    // These throws escape searchTransactions directly, because its catch only handles
    // UnsupportedEncodingException. They are not delivered through the returned Single.
    if (accountIdList.isEmpty()) {
      throw IllegalArgumentException("accountIdList must be non null non empty")
    }

    // This check runs on the already encoded text. An empty search stays empty, but a single space
    // encodes to "+" and passes.
    if (query.isEmpty()) {
      throw EmptySearchThrowable()
    }

    val paramsMap = HashMap<String, Any>()
    paramsMap["limit"] = limit
    // This is a default. searchTransactions replaces it with both statuses.
    paramsMap["status"] = "posted"
    paramsMap["account-id"] = TextUtils2.joinWithCommas(accountIdList)
    paramsMap["q"] = query

    when (pagination) {
      is OffsetPagination -> {

        val offset = pagination.offset

        if (offset != null && offset > 0) {
          // As in getTransactions, a null or zero offset is left out.
          paramsMap["offset"] = offset
        }
      }
      is TokenPagination -> {

        val token = pagination.nextToken

        if (token != null) {
          paramsMap["nextToken"] = token
        }
      }
    }

    return paramsMap
  }

  override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
    return MacServiceThrowable(
        macServiceThrowableOld.httpStatusCode,
        macServiceThrowableOld.errorType,
        macServiceThrowableOld.url,
        macServiceThrowableOld.message)
  }

  /**
   * Utility which prepares a query param map containing the limit, the optional status
   * and the account id used to get the [TransactionListDto] from the server
   *
   * @param limit       The number of transactions to fetch
   * @param status      Status of transactions to display, if any
   * @param accountId   The ID of the account whose transaction data is queried
   * @return A query param map [MutableMap]<[String], [Any]>
   */
  private fun getQueryParamsMap(limit: Int, status: String?, accountId: String): MutableMap<String, Any> {
    val paramsMap = HashMap<String, Any>()
    paramsMap["limit"] = limit
    status?.let { paramsMap["status"] = it }
    paramsMap["account-id"] = accountId
    return paramsMap
  }

  /**
   * Utility which prepares a query param map containing the limit, the account id and
   * the comma separated statuses used to get the [TransactionListDto] from the server
   *
   * @param limit       The number of transactions to fetch
   * @param accountId   The ID of the account whose transaction data is queried
   * @param statuses    Status of transactions to display
   * @return A query param map [MutableMap]<[String], [Any]>
   */
  private fun getQueryParamsMapMultipleStatus(limit: Int, accountId: String, vararg statuses: String): MutableMap<String, Any> {
    // This throws synchronously instead of returning Single.error. Every call in this class passes
    // at least one status.
    if (statuses.isEmpty()) {
      throw IllegalArgumentException("status can not be null and must include one status")
    }

    // The first status only seeds the "status" key. The next line always replaces it with the
    // joined list, so ("pending", "posted") is sent as one combined value.
    val paramsMap = getQueryParamsMap(limit, statuses[0], accountId)
    paramsMap["status"] = TextUtils2.joinAllWithCommas(*statuses)
    return paramsMap
  }

  /**
   * Utility responsible for fetching the list of user transactions from the server. Based on the
   * [productType] param the query params are decided and the [pagination] parameter decides the api version.
   *
   * @param accountId   The ID of the account whose transaction data is queried
   * @param productType The [String] account type for e.g. "mortgage"
   * @param pagination  The [Pagination] object required by the server
   * @param statuses    Transaction statuses to display
   * @return a [Single]<[TransactionListDto]>.
   */
  private fun getTransactions(accountId: String, productType: String, pagination: Pagination, vararg statuses: String): Single<TransactionListDto> {

    val queryParamsMap: MutableMap<String, Any>
    when (productType) {

      "credit_card",
      "mortgage",
      "bsa",
      "core_car_loan",
      "savings",
      "transaction" -> {

        queryParamsMap = getQueryParamsMapMultipleStatus(pagination.limit,
            accountId, *statuses)

        when (pagination) {
          is OffsetPagination -> {

            val offset = pagination.offset

            // A null or zero offset adds no parameter, so the first page is requested without one.
            if (offset != null && offset > 0) {
              queryParamsMap["offset"] = offset
            }
          }
          is TokenPagination -> {

            val token = pagination.nextToken

            // A null token adds no parameter and is treated as a request for the first page.
            if (token != null) {
              queryParamsMap["nextToken"] = token
            }
          }
        }

        return channelServicesAPI.getTransactions(pagination.getApiVersion(), queryParamsMap)
      }

      "cash", "term_deposit" -> {

        queryParamsMap = getQueryParamsMap(pagination.limit, null,
            accountId)

        when (pagination) {
          is OffsetPagination -> {

            val offset = pagination.offset

            // For cash and term deposit accounts, the same offset is sent under both "offset" and
            // "next_row".
            if (offset != null && offset > 0) {
              queryParamsMap["offset"] = offset
              queryParamsMap["next_row"] = offset
            }
            return channelServicesAPI.getTransactions(pagination.getApiVersion(), queryParamsMap)
          }
          is TokenPagination -> {

            val token = pagination.nextToken

            if (token != null) {
              queryParamsMap["nextToken"] = token
            }
            return channelServicesAPI.getTransactions(pagination.getApiVersion(), queryParamsMap)
          }
          else -> return channelServicesAPI.getTransactions(pagination.getApiVersion(), queryParamsMap)
        }
      }

      "investment", "super", "pension" -> return Single.just(TransactionListDto())
      else -> return Single.error(MacServiceThrowable("$productType is not supported yet"))

    }

  }

  override fun addAttachment(transactionsWithAccounts: List<AddAttachmentRequestAccountDto>, file: File, mimeType: String): Single<AddAttachmentDto> {

    // OkHttp's addPart rejects headers that carry Content-Type. So each part's content type comes
    // from its body, and the transactions part is created with none.
    val fileRequestBody = RequestBody.create(MediaType.parse(mimeType), file)

    val transactionsRequestBody = RequestBody.create(null, serializer.serialize(transactionsWithAccounts))

    // Content-Disposition is set by hand because the serialized transactions part is added with
    // addPart, not addFormDataPart.
    val headers = Headers.of(
        mapOf("Content-Disposition" to "form-data; name=\"transactions\""))

    // The parts are written in this order: the transactions part first, then the document.
    val multiPartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addPart(headers, transactionsRequestBody.wrap())
        .addFormDataPart("document", file.name, fileRequestBody)
        .build()

    return channelServicesAPI.postAttachment(multiPartBody)
        .map{it.addAttachmentDto}
        .snitchToAnalytics("addAttachment")
  }


  companion object {

    private const val ACCOUNT_ID_PREFIX = "WAS"

    private val UTF_8 = "UTF-8"
  }

}
