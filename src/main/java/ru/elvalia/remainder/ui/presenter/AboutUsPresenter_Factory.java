/*
 * Dagger Factory that builds an AboutUsPresenter. Each get asks the provider for a FeedbackModel
 * and passes it to a new presenter, and this factory caches nothing.
 */
package ru.elvalia.remainder.ui.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.elvalia.remainder.data.model.FeedbackModel;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final Provider<FeedbackModel> feedbackModelProvider;
  
  public AboutUsPresenter_Factory(Provider<FeedbackModel> feedbackModelProvider) {  
    // The assert rejects a null provider only when Java assertions are enabled.
    assert feedbackModelProvider != null;
    this.feedbackModelProvider = feedbackModelProvider;
  }

  @Override
  public AboutUsPresenter get() {  
    return new AboutUsPresenter(feedbackModelProvider.get());
  }

  public static Factory<AboutUsPresenter> create(Provider<FeedbackModel> feedbackModelProvider) {
    return new AboutUsPresenter_Factory(feedbackModelProvider);
  }
}
