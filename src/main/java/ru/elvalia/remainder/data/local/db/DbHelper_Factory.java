/*
 * Dagger Factory for DbHelper: get builds a new DbHelper from the current context on every call
 * and holds no instance itself.
 */
package ru.elvalia.remainder.data.local.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbHelper_Factory implements Factory<DbHelper> {
  private final Provider<Context> contextProvider;

  public DbHelper_Factory(Provider<Context> contextProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbHelper get() {  
    return new DbHelper(contextProvider.get());
  }

  public static Factory<DbHelper> create(Provider<Context> contextProvider) {  
    return new DbHelper_Factory(contextProvider);
  }

  /** Proxies {@link DbHelper#DbHelper(Context)}. */
  public static DbHelper newDbHelper(Context appContext) {
    return new DbHelper(appContext);
  }
}
