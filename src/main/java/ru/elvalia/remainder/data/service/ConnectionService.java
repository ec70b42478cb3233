/*
 * Reports whether the device currently has a usable network, using the system ConnectivityManager
 * on the Context it is given.
 */
package ru.elvalia.remainder.data.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

public class ConnectionService {

    private final Context appContext;

    @Inject
    public ConnectionService(Context appContext) {
        this.appContext = appContext;
    }

    public boolean checkInternetConnection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, for example in airplane mode, which makes the result
        // false; isConnected is also false while a link is still connecting.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
