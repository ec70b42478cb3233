/*
 * Sends user feedback through FeedbackModel and shows its progress and outcome on the attached
 * IAboutUsView. attachView must run before sendFeedback, because both sendFeedback and its
 * subscriber call the view directly. sendFeedback starts the view's progress, subscribes on the
 * main thread, and stops the progress on a result or an error. Errors pass through processError,
 * which picks the message. onStop and stopTasks cancel the one stored subscriber.
 */
package ru.elvalia.remainder.ui.presenter;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import ru.elvalia.remainder.data.entities.FeedBack;
import ru.elvalia.remainder.data.exceptions.NoInternetException;
import ru.elvalia.remainder.data.model.FeedbackModel;
import ru.elvalia.remainder.ui.view.viewContract.IAboutUsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AboutUsPresenter implements IAboutUsPresenter {
    private IAboutUsView iAboutUsView;
    private final FeedbackModel feedbackModel;
    /**
     * Holds only the latest feedback request. A second sendFeedback replaces the reference, so
     * stopTasks cancels just that one.
     */
    private Subscriber sendFeedBackSubscriber;

    @Inject
    public AboutUsPresenter(FeedbackModel feedbackModel){
        this.feedbackModel = feedbackModel;
    }

    @Override
    public void sendFeedback(FeedBack feedBack) {
        sendFeedBackSubscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                iAboutUsView.stopProgressSendFeedback();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                iAboutUsView.stopProgressSendFeedback();
            }
        };
        iAboutUsView.startProgressSendFeedback();
        // observeOn moves the callbacks to the Android main thread, so the view calls in onNext
        // and onError run there.
        feedbackModel.feedback(feedBack).observeOn(AndroidSchedulers.mainThread()).subscribe(sendFeedBackSubscriber);
    }

    @Override
    public void stopTasks() {
        if (sendFeedBackSubscriber != null) {
            sendFeedBackSubscriber.unsubscribe();
            sendFeedBackSubscriber = null;
        }
    }

    @Override
    public void attachView(IAboutUsView view) {
        this.iAboutUsView = view;
    }

    @Override
    public void detachView() {
        this.iAboutUsView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        stopTasks();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Maps a failure to one view message. A refused connection or an unresolved host shows the
     * no-server error, NoInternetException shows the no-internet error, and any other exception
     * shows the server error.
     */
    private void processError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            iAboutUsView.showErrorNoConnectionServer();
        } else if (e instanceof NoInternetException) {
            iAboutUsView.showErrorNoInternet();
        } else if (e instanceof IOException) {
            iAboutUsView.showErrorFromServer();
        } else {
            iAboutUsView.showErrorFromServer();
        }
    }
}
