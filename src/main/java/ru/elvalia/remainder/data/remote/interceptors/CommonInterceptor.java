/*
 * OkHttp interceptor that passes each request through unchanged and, when the call fails with an
 * IOException, asks the connection service whether the device is offline so that case surfaces as
 * NoInternetException.
 */
package ru.elvalia.remainder.data.remote.interceptors;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.data.exceptions.NoInternetException;
import ru.elvalia.remainder.data.service.ConnectionService;

public class CommonInterceptor implements Interceptor {

    private final ConnectionService connectionService;

    /**
     * The context must be the OpenbsApplication instance or the cast fails; a null context
     * disables the check, so failures are rethrown as they are.
     */
    public CommonInterceptor(Context appContext) {
        if(appContext != null) {
            connectionService = ((OpenbsApplication) appContext).getComponent().connectionService();
        }else{
            connectionService = null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            // Connectivity is checked only after a failure, never on successful calls.
            if(connectionService != null && !connectionService.checkInternetConnection()){
                throw new NoInternetException();
            }else throw e;
        }
    }
}
