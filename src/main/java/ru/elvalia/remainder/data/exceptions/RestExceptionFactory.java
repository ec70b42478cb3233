package ru.elvalia.remainder.data.exceptions;

import retrofit2.Response;

/**
 * Turns an unsuccessful response into the exception that tells what went wrong.
 */
public class RestExceptionFactory {

    public static void throwException(Response<?> response) {
        if (response.code() == 403) {
            throw new ForbiddenException();
        }
        throw new ServerProblemException(response.message());
    }
}
