package app.ntb.data

import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import option.Option
import p00.v_2
import p00.z_2
import app.reactive.toSingle

class ReferenceDataFetcher(
        private val repository: NtbRepository2,
        private val request: ReferenceDataRequest,
        private val cacheKey: String
) : (Option<ReferenceDataResponse>) -> z_2<out ReferenceDataResponse> {

    /**
     * A response already held in the Option is reused through toSingle(); the server is asked only
     * when the Option is empty.
     */
    override fun invoke(it: Option<ReferenceDataResponse>): z_2<out ReferenceDataResponse> =
            it.get()
                    ?.toSingle()
                    ?: requestServer()

    @Suppress("RedundantLambdaOrAnonymousFunction")
    private fun requestServer(): v_2<ReferenceDataResponse> {
        // Server path: the request is turned into its DTO, the DTO reply goes through
        // ReferenceDataResponseMapper, and the result then goes through the transformer
        // repository.cache gives for cacheKey.
        val referenceDataRequestDto = repository.requestMapper.map(request)
        val apiSingle = repository.service.getReferenceData(referenceDataRequestDto)

        // this is the mapping function
        val mapper = ReferenceDataResponseMapper(repository)

        return apiSingle
                .J { response -> mapper(response) }
                .v(repository.cache.transformerFor(cacheKey))
    }

}
