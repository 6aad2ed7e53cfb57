package com.briverex.library.net.factory;

import retrofit2.Response;

/**
 * Retrofit的http请求错误
 * Exception thrown when an error occurs executing a Call. Wraps the originating {@link Response}
 * so that callers can inspect its status.
 */
public final class RxHttpException extends Exception {
    private final String code;
    private final String message;
    private final transient Response<?> response;

    /**
     * Used when there is no HTTP response: response() returns null and getMessage() stays null,
     * since no text is passed to super.
     */
    public RxHttpException(String code, String message) {
        this.code = code;
        this.message = message;
        this.response = null;
    }

    public RxHttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        // Status kept as text, for example 404 becomes "404".
        this.code = Integer.toString(response.code());
        this.message = response.message();
        this.response = response;
    }

    public String code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Response<?> response() {
        return response;
    }
}
