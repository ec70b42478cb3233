package ru.elvalia.remainder.data.dto;

/**
 * The server's answer to every call: whether it succeeded.
 */
public class BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
