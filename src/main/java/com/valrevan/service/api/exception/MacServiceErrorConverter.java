package com.valrevan.service.api.exception;

public interface MacServiceErrorConverter {
    /**
     * getKind should return one of these strings and never null. RxCallAdapterWrapper calls equals
     * on its result against KIND_UNAUTHENTICATED, so the exact text matters.
     */
    String KIND_SUCCESS = "success";
    String KIND_UNAUTHENTICATED = "unauthenticated";
    String KIND_SERVER_ERROR = "server error";
    String KIND_TOO_MANY_REQUEST = "too many request";
    String KIND_CLIENT_ERROR = "client error";
    String KIND_UNKNOWN_ERROR = "unknown error";

    /**
     * Convert unknown exception into MacServiceThrowable
     *
     * @param throwable The exception need convert
     * @return The exception after conversion
     */
    MacServiceThrowable convert(Throwable throwable);

    /**
     * Returns the kind of exception
     *
     * @param throwable The exception need to judge
     * @return the kind of exception
     */
    String getKind(Throwable throwable);
}
