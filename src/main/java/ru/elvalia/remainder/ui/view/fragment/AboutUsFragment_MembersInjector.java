/*
 * Fills the presenter field of an AboutUsFragment from a Dagger Provider, calling get() again on
 * each injection. The instance method rejects a null fragment; the static helper sets the same
 * field using the provider passed to it.
 */
package ru.elvalia.remainder.ui.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.elvalia.remainder.ui.presenter.IAboutUsPresenter;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<IAboutUsPresenter> aboutUsPresenterProvider;

  public AboutUsFragment_MembersInjector(Provider<IAboutUsPresenter> aboutUsPresenterProvider) {
    assert aboutUsPresenterProvider != null;
    this.aboutUsPresenterProvider = aboutUsPresenterProvider;
  }

  public static MembersInjector<AboutUsFragment> create(Provider<IAboutUsPresenter> aboutUsPresenterProvider) {
      return new AboutUsFragment_MembersInjector(aboutUsPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new presenter depends on how the provider is bound.
    instance.aboutUsPresenter = aboutUsPresenterProvider.get();
  }

  public static void injectAboutUsPresenter(AboutUsFragment instance, Provider<IAboutUsPresenter> aboutUsPresenterProvider) {
    instance.aboutUsPresenter = aboutUsPresenterProvider.get();
  }
}
