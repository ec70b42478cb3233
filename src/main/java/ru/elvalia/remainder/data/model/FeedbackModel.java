/*
 * Sends user feedback to the server and reports the server's success flag. The entity is copied
 * into a FeedbackRequest at call time, but the request runs only on subscription, on a new thread.
 */
package ru.elvalia.remainder.data.model;

import javax.inject.Inject;

import retrofit2.Response;

import ru.elvalia.remainder.data.dto.BaseResponse;
import ru.elvalia.remainder.data.dto.FeedbackRequest;
import ru.elvalia.remainder.data.entities.FeedBack;
import ru.elvalia.remainder.data.exceptions.RestExceptionFactory;
import ru.elvalia.remainder.data.remote.RestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Class providing sending of user feedback.
 */
public class FeedbackModel {
    private final RestService restService;


    @Inject
    public FeedbackModel(RestService restService) {
        this.restService = restService;
    }


    public Observable<Boolean> feedback(FeedBack feedBack) {
        // A null feedBack throws NullPointerException here, to the caller, not through the
        // Observable.
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.setEmail(feedBack.getEmail());
        feedbackRequest.setMessage(feedBack.getTextFeedback());

        return restService.sendFeedback(feedbackRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        // Failed HTTP codes go to RestExceptionFactory before the body is read; a
                        // successful code can still yield false from the body.
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        return response.body().isSuccess();
                    }
                });
    }
}
