/*
 * Declares the contract for a country search step, which is redrawn from one immutable UiState
 * snapshot each time render is called.
 */
package app.tax

import accountopening.StepHolder
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.mvp.MvpView
import java.io.Serializable
import io.reactivex.Completable

interface CountrySearchView: MvpView, StepHolder {
    fun render(state:UiState)
    /**
     * The result is nullable, so callers must handle there being no Completable.
     */
    fun getNavigator(): Completable?

    data class UiState(
        val search: String?,
        val selectedOptions: List<Int>,
        val options:List<Option>,
        val nextEnabled:Boolean,
        val showProgress:Boolean,
        val showLoadingError: Boolean,
        val stepResources: ApplicationResourceProvider.StepResources?
    )

    /**
     * Serializable lets options pass through Java serialization together with their flag text.
     */
    data class Option(val id:Int, val text: String, val flagEmoji:String):Serializable
}
