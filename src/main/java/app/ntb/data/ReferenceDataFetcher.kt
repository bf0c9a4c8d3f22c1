/*
 * Serves reference data from an optional cached response: a present value is emitted as a Single,
 * and otherwise the server is asked. The server path maps the request to a DTO, calls
 * getReferenceData and converts the reply through ReferenceDataResponseMapper. It then stores the
 * result under cacheKey with the cached repository's value putter.
 */
package app.ntb.data

import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import option.Option
import io.reactivex.Single
import io.reactivex.SingleSource
import app.reactive.toSingle

class ReferenceDataFetcher(
        private val repository: NtbRepository2,
        private val request: ReferenceDataRequest,
        private val cacheKey: String
) : (Option<ReferenceDataResponse>) -> SingleSource<out ReferenceDataResponse> {

    override fun invoke(it: Option<ReferenceDataResponse>): SingleSource<out ReferenceDataResponse> =
            it.get()
                    ?.toSingle()
                    ?: requestServer()

    @Suppress("RedundantLambdaOrAnonymousFunction")
    private fun requestServer(): Single<ReferenceDataResponse> {
        val referenceDataRequestDto = repository.requestMapper.map(request)
        val apiSingle = repository.newToBankService.getReferenceData(referenceDataRequestDto)

        // this is the mapping function
        val mapper = ReferenceDataResponseMapper(repository)

        // The putter runs in doOnSuccess, so a failed call stores nothing under cacheKey.
        return apiSingle
                .map { response -> mapper(response) }
                .doOnSuccess(repository.cachedRepository.valuePutter(cacheKey))
    }

}
