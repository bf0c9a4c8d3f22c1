package app.session

import com.valrevan.service.api.exception.MacServiceThrowable

/**
 * The login was refused until a new password is entered, as after a password change made
 * elsewhere. Fixed message and no HTTP status.
 */
class NewPasswordRequiredThrowable : MacServiceThrowable("New password required")
