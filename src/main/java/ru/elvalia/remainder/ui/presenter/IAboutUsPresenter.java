/*
 * Presenter contract for the about-us view: sending feedback and cancelling requests in flight.
 */
package ru.elvalia.remainder.ui.presenter;

import ru.elvalia.remainder.data.entities.FeedBack;
import ru.elvalia.remainder.ui.view.viewContract.IAboutUsView;

public interface IAboutUsPresenter extends Presenter<IAboutUsView> {

    void sendFeedback(FeedBack feedBack);

    void stopTasks();
}
