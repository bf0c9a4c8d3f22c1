/*
 * Treats two wrappers as equal when their model lists are equal, ignoring errors; two wrappers
 * without a model are equal.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdListModel

import app.common.ModelWrapper

internal object PayIdListEquality : (ModelWrapper<PayIdListModel>, ModelWrapper<PayIdListModel>) -> Boolean {
    override fun invoke(t1: ModelWrapper<PayIdListModel>, t2: ModelWrapper<PayIdListModel>): Boolean =
        t1.model?.list == t2.model?.list
}
