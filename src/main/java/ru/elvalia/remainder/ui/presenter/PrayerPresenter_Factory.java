/*
 * Creates PrayerPresenter instances for dependency injection. Each get() asks the stored Provider
 * for a Context and passes it to a new presenter, so every call returns a distinct instance.
 */
package ru.elvalia.remainder.ui.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerPresenter_Factory implements Factory<PrayerPresenter> {
  private final Provider<Context> contextProvider;

  public PrayerPresenter_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrayerPresenter get() {  
    return new PrayerPresenter(contextProvider.get());
  }

  public static Factory<PrayerPresenter> create(Provider<Context> contextProvider) {  
    return new PrayerPresenter_Factory(contextProvider);
  }
}
