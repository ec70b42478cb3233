package ru.elvalia.remainder.data.exceptions;

import java.io.IOException;

/**
 * Custom implementation
 * {@link java.io.IOException}.
 * Throwable when device does not have access to internet.
 */
public class NoInternetException extends IOException {
}
