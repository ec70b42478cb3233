/*
 * Dagger Factory that builds a new FeedbackModel from the RestService provider on each get call.
 */
package ru.elvalia.remainder.data.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.elvalia.remainder.data.remote.RestService;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<RestService> restServiceProvider;

  public FeedbackModel_Factory(Provider<RestService> restServiceProvider) {  
    // The assert runs only with assertions enabled; otherwise a null provider fails inside get.
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public FeedbackModel get() {  
    return new FeedbackModel(restServiceProvider.get());
  }

  public static Factory<FeedbackModel> create(Provider<RestService> restServiceProvider) {  
    return new FeedbackModel_Factory(restServiceProvider);
  }
}
