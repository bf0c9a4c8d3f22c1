package app.accounts.grouping

/**
 * The state of saving the account order and visibility: nothing sent yet, saving, saved, or failed with a message.
 */
sealed class AccountsVisibilityUiState
{
    object Idle : AccountsVisibilityUiState()
    object Loading : AccountsVisibilityUiState()
    object Success : AccountsVisibilityUiState()
    data class Error(val message: String) : AccountsVisibilityUiState()
}
