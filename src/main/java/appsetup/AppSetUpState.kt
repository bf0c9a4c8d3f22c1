package appsetup

import au.com.valrevan.repository.user.model.Step

/**
 * The set-up steps as last loaded, or the message of the error that stopped them loading.
 */
data class AppSetUpState(
    val steps: List<Step> = emptyList(),
    val errorMessage: String? = null
)
