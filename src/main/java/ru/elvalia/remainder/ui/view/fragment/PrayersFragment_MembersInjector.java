/*
 * Fills PrayersFragment.presenter from a Provider. injectMembers rejects a null fragment, and each
 * injection call asks the provider for a value again.
 */
package ru.elvalia.remainder.ui.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.elvalia.remainder.ui.presenter.IPrayerPresenter;

public final class PrayersFragment_MembersInjector implements MembersInjector<PrayersFragment> {
  private final Provider<IPrayerPresenter> presenterProvider;

  public PrayersFragment_MembersInjector(Provider<IPrayerPresenter> presenterProvider) {
    // The assert is only checked when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrayersFragment> create(
      Provider<IPrayerPresenter> presenterProvider) {
    return new PrayersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrayersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PrayersFragment instance, Provider<IPrayerPresenter> presenterProvider) {
    // Unlike injectMembers, this static method does not check instance for null.
    instance.presenter = presenterProvider.get();
  }
}
