package accounts

import app.common.AppException

/**
 * An error raised when there is a problem loading accounts.
 */
class AccountLoadFailure : AppException()
