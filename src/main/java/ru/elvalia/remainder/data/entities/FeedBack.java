/*
 * Plain mutable holder for a feedback email and text; FeedbackModel copies both fields into a
 * FeedbackRequest before sending.
 */
package ru.elvalia.remainder.data.entities;

public class FeedBack {
    private String email;
    private String textFeedback;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTextFeedback() {
        return textFeedback;
    }

    public void setTextFeedback(String textFeedback) {
        this.textFeedback = textFeedback;
    }
}
