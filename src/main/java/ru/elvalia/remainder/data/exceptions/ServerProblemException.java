/*
 * Unchecked exception carrying a detail message, usable only inside its package.
 */
package ru.elvalia.remainder.data.exceptions;

class ServerProblemException extends RuntimeException {
    public ServerProblemException(String detailMessage) {
        super(detailMessage);
    }

}
