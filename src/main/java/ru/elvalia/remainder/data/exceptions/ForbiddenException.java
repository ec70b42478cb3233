/*
 * Unchecked exception with no message, visible only inside its package.
 */
package ru.elvalia.remainder.data.exceptions;

class ForbiddenException extends RuntimeException {
}
