/*
 * Builds the app's RestService client. Every request goes through CommonInterceptor. Gson turns
 * JSON bodies into the dto classes, matching JSON keys to field names. RxJava's call adapter lets
 * the service's methods return RxJava types.
 */
package ru.elvalia.remainder.data.remote;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.data.remote.interceptors.CommonInterceptor;

public class RetrofitHelper {

    /**
     * The system property remainder.endpoint, when set, replaces RestService.ENDPOINT.
     */
    public RestService newRestService(OpenbsApplication application) {
        // The interceptor is given the application so it can read app-level state while preparing
        // each request.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor(application))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("remainder.endpoint", RestService.ENDPOINT))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit generates an implementation of the RestService interface that is bound to this
        // client and base URL.
        return retrofit.create(RestService.class);
    }
}
