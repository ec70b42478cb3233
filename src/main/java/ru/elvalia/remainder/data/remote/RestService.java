/*
 * Declares the Retrofit calls against the versioned API base held in ENDPOINT; each returns an
 * RxJava Observable of the full Response, so callers can read the HTTP status as well as the
 * parsed body.
 */
package ru.elvalia.remainder.data.remote;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.elvalia.remainder.data.dto.BaseResponse;
import ru.elvalia.remainder.data.dto.FeedbackRequest;
import ru.elvalia.remainder.data.dto.PostsResponse;

import rx.Observable;

public interface RestService {

    /**
     * The trailing slash lets the relative paths below, such as "records", resolve beneath the
     * version folder.
     */
    String ENDPOINT = "https://api-host.example/api/v1/";

    /**
     * getPosts(1, 2, 20) requests records?sort=1&page=2&per_page=20.
     */
    @GET("records")
    Observable<Response<PostsResponse>> getPosts(@Query("sort") int sort, @Query("page") int page, @Query("per_page") int perPage);

    @GET("records/{id}/like")
    Observable<Response<BaseResponse>> likePost(@Path("id") long id);

    @GET("records/{id}/unlike")
    Observable<Response<BaseResponse>> dislikePost(@Path("id") long id);

    @POST("feedback")
    Observable<Response<BaseResponse>> sendFeedback(@Body FeedbackRequest feedbackRequest);
}
