/*
 * Builds an IAboutUsPresenter by taking a FeedbackModel from its provider and passing it to
 * FragmentModule.iAboutUsPresenter. Each get asks the provider again, so whether presenters share
 * one FeedbackModel depends on how that provider is bound. A null presenter becomes a
 * NullPointerException, whereas the static proxy takes an already built FeedbackModel and skips
 * both the provider and the null check.
 */
package ru.elvalia.remainder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.elvalia.remainder.data.model.FeedbackModel;
import ru.elvalia.remainder.ui.presenter.IAboutUsPresenter;

public final class FragmentModule_IAboutUsPresenterFactory implements Factory<IAboutUsPresenter> {
  private final FragmentModule module;
  private final Provider<FeedbackModel> feedbackModelProvider;

  public FragmentModule_IAboutUsPresenterFactory(
      FragmentModule module, Provider<FeedbackModel> feedbackModelProvider) {  
    assert module != null;
    this.module = module;
    assert feedbackModelProvider != null;
    this.feedbackModelProvider = feedbackModelProvider;
  }

  @Override
  public IAboutUsPresenter get() {  
    return Preconditions.checkNotNull(
        module.iAboutUsPresenter(feedbackModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAboutUsPresenter> create(
      FragmentModule module, Provider<FeedbackModel> feedbackModelProvider) {  
    return new FragmentModule_IAboutUsPresenterFactory(module, feedbackModelProvider); 
  }

  /** 
   * Proxies {@link FragmentModule#iAboutUsPresenter(FeedbackModel)}. 
   */ 
  public static IAboutUsPresenter proxyIAboutUsPresenter(FragmentModule instance, FeedbackModel feedbackModel) {  
    return instance.iAboutUsPresenter(feedbackModel);
  }
}
