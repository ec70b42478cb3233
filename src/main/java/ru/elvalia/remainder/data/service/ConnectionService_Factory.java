/*
 * Dagger factory that builds a ConnectionService from the context its provider supplies.
 */
package ru.elvalia.remainder.data.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionService_Factory implements Factory<ConnectionService> {
  private final Provider<Context> appContextProvider;

  public ConnectionService_Factory(Provider<Context> appContextProvider) {  
    // This check only runs when assertions are enabled.
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ConnectionService get() {  
    // Each call asks the provider for the context again and builds a new ConnectionService;
    // nothing is cached.
    return new ConnectionService(appContextProvider.get());
  }

  public static Factory<ConnectionService> create(Provider<Context> appContextProvider) {  
    return new ConnectionService_Factory(appContextProvider);
  }
}
