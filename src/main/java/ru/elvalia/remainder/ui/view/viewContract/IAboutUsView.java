/*
 * About-screen view contract that adds progress hooks around sending feedback.
 */
package ru.elvalia.remainder.ui.view.viewContract;

public interface IAboutUsView extends ViewContract {
    void startProgressSendFeedback();
    void stopProgressSendFeedback();
}
