/*
 * Fills the likedPresenter field of a LikeContentFragment from a Dagger Provider, calling get()
 * again on each injection. The instance method rejects a null fragment; the static helper sets the
 * same field using the provider it receives.
 */
package ru.elvalia.remainder.ui.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.elvalia.remainder.ui.presenter.ILikedPresenter;

public final class LikeContentFragment_MembersInjector implements MembersInjector<LikeContentFragment> {
  private final Provider<ILikedPresenter> likedPresenterProvider;

  public LikeContentFragment_MembersInjector(Provider<ILikedPresenter> likedPresenterProvider) {
    assert likedPresenterProvider != null;
    this.likedPresenterProvider = likedPresenterProvider;
  }

  public static MembersInjector<LikeContentFragment> create(Provider<ILikedPresenter> likedPresenterProvider) {
      return new LikeContentFragment_MembersInjector(likedPresenterProvider);
  }

  @Override
  public void injectMembers(LikeContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() yields a shared or a new presenter depends on the provider's binding.
    instance.likedPresenter = likedPresenterProvider.get();
  }

  public static void injectLikedPresenter(LikeContentFragment instance, Provider<ILikedPresenter> likedPresenterProvider) {
    instance.likedPresenter = likedPresenterProvider.get();
  }
}
