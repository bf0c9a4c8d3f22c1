/*
 * Adds a View extension that stores a possibly null account repository as a tag under the
 * R.id.accountRepository key.
 */
package app.util3

import android.view.View
import accounts.AccountRepository as AccountsRepository
import au.com.afg.R

fun View.setTag(accountsRepository: AccountsRepository?) = setTag(R.id.accountRepository, accountsRepository)
