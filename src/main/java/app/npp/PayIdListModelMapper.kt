/*
 * Wraps the converted PayId list in PayIdListModel, the type cached under the PayID list key.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.repository.npp.model.PayIdListModel

internal object PayIdListModelMapper : (List<PayId>) -> PayIdListModel {
    override fun invoke(it: List<PayId>) = PayIdListModel(it)
}
