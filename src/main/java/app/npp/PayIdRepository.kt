package app.npp

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.npp.model.CreatePayIdData
import au.com.valrevan.repository.npp.model.NppImportantInfo
import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.repository.npp.model.PayIdData
import au.com.valrevan.repository.npp.model.PayIdNamesSuggestionListModel
import app.common.ModelWrapper
import com.valrevan.service.api.npp.model.RegisterNppResponseDto
import com.valrevan.service.api.npp.model.UpdateNppResponseDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PayIdRepository {
    /**
     * name defaults to null.
     */
    fun watchPayIdNameSuggestionList(name: String? = null): Observable<ModelWrapper<PayIdNamesSuggestionListModel>>

    fun watchPayIdData(): Observable<PayIdData>

    fun refreshPayIds(): Completable

    fun setLoading(loading: Boolean)

    fun watchPayIdRegistered(): Single<Boolean>

    /**
     * Takes zero or more account resource ids.
     */
    fun watchPayIdAvailability(payId: String, vararg accountResourceId: String): Single<Boolean>

    /**
     * Returns nothing, so the outcome can only be seen through the watch methods.
     */
    fun updatePayIdStatus(payId: PayId, active: Boolean)

    fun watchAccountList(): Observable<ModelWrapper<AccountList>>

    /**
     * Returns nothing, so removal can only be seen through the watch methods.
     */
    fun deletePayId(payId: PayId)

    fun watchImportantInfo(): Single<NppImportantInfo>

    fun registerPayId(data: CreatePayIdData, accountId: String?): Single<RegisterNppResponseDto>

    fun isRegistered(): Boolean

    /**
     * Unlike updatePayIdStatus, this returns the service response for the caller to observe.
     */
    fun updatePayId(payId: String, payIdType: String, accountId: String, enabled: Boolean,
            description: String?): Single<UpdateNppResponseDto>

}
