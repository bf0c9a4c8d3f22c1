/*
 * Defines how a screen shows joint account holders, either one JointAccountHolder at a time or as
 * a Serializable UiState.
 */
package app.offers

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.offers.model.JointAccountHolder
import java.io.Serializable

/**
 * Interface for presenting joint holders to users
 */
interface JointHolderView : MvpView {
    fun showJointHolder(jointAccountHolder: JointAccountHolder)
    fun hideHolders()
    fun showHolderState(holderState: UiState)

    /**
     * Every field has a default, so UiState() means no error, no holders and no selected holder.
     */
    data class UiState(
            val errorOccurred: Boolean = false,
            val jointHolders: List<JointHolder> = listOf(),
            val selectedHolderMac: String? = null
    ) : Serializable

    data class JointHolder(
            val mac: String,
            val name: String
    ) : Serializable
}
