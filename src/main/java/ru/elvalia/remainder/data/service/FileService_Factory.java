/*
 * Dagger factory that creates a FileService from the context its provider returns, making a new
 * instance on every get call.
 */
package ru.elvalia.remainder.data.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileService_Factory implements Factory<FileService> {
  private final Provider<Context> appContextProvider;

  public FileService_Factory(Provider<Context> appContextProvider) {  
    // Only enforced when assertions are enabled; otherwise a null provider fails later inside get.
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FileService get() {  
    return new FileService(appContextProvider.get());
  }

  public static Factory<FileService> create(Provider<Context> appContextProvider) {  
    return new FileService_Factory(appContextProvider);
  }
}
