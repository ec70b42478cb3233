/*
 * Public slot for a DbHelper provider, a type only this package can name.
 */
package ru.elvalia.remainder.data.local.db;

import javax.inject.Provider;

public final class DaggerApplicationComponent_PackageProxy {
    public Provider<DbHelper> dbHelperProvider;
}
