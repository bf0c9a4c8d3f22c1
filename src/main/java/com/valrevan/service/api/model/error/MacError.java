package com.valrevan.service.api.model.error;

import com.valrevan.service.api.ErrorResponseHelper;

/**
 * An error body of the backend, as carried by BusinessMacServiceThrowable.
 */
public interface MacError {
    default String getGenericError() {
        return ErrorResponseHelper.MESSAGE_SERVER_ERROR_WITH_NO_RESPONSE;
    }
}
