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
import p00.b_2
import p00.o_2
import p00.v_2

interface PayIdRepository {
    /**
     * name defaults to null.
     */
    fun watchPayIdNameSuggestionList(name: String? = null): o_2<ModelWrapper<PayIdNamesSuggestionListModel>>

    fun watchPayIdData(): o_2<PayIdData>

    fun refreshPayIds(): b_2

    fun setLoading(loading: Boolean)

    fun watchPayIdRegistered(): v_2<Boolean>

    /**
     * Takes zero or more account resource ids.
     */
    fun watchPayIdAvailability(payId: String, vararg accountResourceId: String): v_2<Boolean>

    /**
     * Returns nothing, so the outcome can only be seen through the watch methods.
     */
    fun updatePayIdStatus(payId: PayId, active: Boolean)

    fun watchAccountList(): o_2<ModelWrapper<AccountList>>

    /**
     * Returns nothing, so removal can only be seen through the watch methods.
     */
    fun deletePayId(payId: PayId)

    fun watchImportantInfo(): v_2<NppImportantInfo>

    fun registerPayId(data: CreatePayIdData, accountId: String): v_2<RegisterNppResponseDto>

    fun isRegistered(): Boolean

    /**
     * Unlike updatePayIdStatus, this returns the service response for the caller to observe.
     */
    fun updatePayId(payId: String, payIdType: String, accountId: String, enabled: Boolean,
            description: String): v_2<UpdateNppResponseDto>

}
