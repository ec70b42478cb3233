/*
 * Sets NewContent's presenter field from a Provider, taking one value from the provider on each
 * injection. injectMembers rejects a null target with an exception, while the static helper sets
 * the field the same way without that check.
 */
package ru.elvalia.remainder.ui.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.elvalia.remainder.ui.presenter.INewContentPresenter;

public final class NewContent_MembersInjector implements MembersInjector<NewContent> {
  private final Provider<INewContentPresenter> newContentPresenterProvider;

  public NewContent_MembersInjector(Provider<INewContentPresenter> newContentPresenterProvider) {
    // The null check only runs when Java assertions are enabled.
    assert newContentPresenterProvider != null;
    this.newContentPresenterProvider = newContentPresenterProvider;
  }

  public static MembersInjector<NewContent> create(
          Provider<INewContentPresenter> newContentPresenterProvider) {
    return new NewContent_MembersInjector(newContentPresenterProvider);
  }

  @Override
  public void injectMembers(NewContent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections get the same presenter depends on the provider's scope.
    instance.newContentPresenter = newContentPresenterProvider.get();
  }

  public static void injectNewContentPresenter(NewContent instance, Provider<INewContentPresenter> newContentPresenterProvider) {
    instance.newContentPresenter = newContentPresenterProvider.get();
  }
}
