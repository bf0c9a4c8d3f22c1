/*
 * Session corrupted, with a fixed message and no status code.
 */
package com.valrevan.service.api.exception

class OnSessionCorruptedThrowable() : MacServiceThrowable("Session corrupted")
