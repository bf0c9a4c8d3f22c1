package au.com.valrevan.repository.npp.model

import java.io.Serializable

data class PayIdListModel(
    val list: List<PayId> = emptyList()
) : Serializable
