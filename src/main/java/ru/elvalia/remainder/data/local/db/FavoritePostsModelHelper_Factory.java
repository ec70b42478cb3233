/*
 * Dagger Factory that builds a new FavoritePostsModelHelper from the DbHelper provider on each get
 * call.
 */
package ru.elvalia.remainder.data.local.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritePostsModelHelper_Factory implements Factory<FavoritePostsModelHelper> {
  private final Provider<DbHelper> dbHelperProvider;

  public FavoritePostsModelHelper_Factory(Provider<DbHelper> dbHelperProvider) {  
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public FavoritePostsModelHelper get() {  
    return new FavoritePostsModelHelper(dbHelperProvider.get());
  }

  public static Factory<FavoritePostsModelHelper> create(Provider<DbHelper> dbHelperProvider) {  
    return new FavoritePostsModelHelper_Factory(dbHelperProvider);
  }

  /** Proxies {@link FavoritePostsModelHelper#FavoritePostsModelHelper(DbHelper)}. */
  public static FavoritePostsModelHelper newFavoritePostsModelHelper(Object dbHelper) {
    // Takes Object because DbHelper is package-private, so code in other packages can pass one
    // without naming the type; a wrong argument throws ClassCastException here.
    return new FavoritePostsModelHelper((DbHelper) dbHelper);
  }
}
