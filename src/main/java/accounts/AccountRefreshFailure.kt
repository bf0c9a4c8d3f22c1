package accounts

import app.common.AppException

/**
 * An error raised when there is a problem refreshing the list of accounts.
 */
class AccountRefreshFailure : AppException()
