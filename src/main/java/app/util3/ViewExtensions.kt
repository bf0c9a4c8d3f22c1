package app.util3

import android.view.View

/**
 * Stores the repository under the R.id.accountRepository key. Passing null stores null under that
 * key.
 */
fun View.setTag(accountsRepository: AccountsRepository?) = setTag(R.id.accountRepository, accountsRepository)
