/*
 * Holds the email and message sent as feedback; it has setters but no getters.
 */
package ru.elvalia.remainder.data.dto;

/**
 * Body of the feedback call.
 */
public class FeedbackRequest {
    private String email;
    private String message;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
