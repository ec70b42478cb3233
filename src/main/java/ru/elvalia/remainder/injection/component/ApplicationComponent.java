/*
 * Singleton-scoped root component built from ApplicationModule; its four provision methods hand
 * the file, connection, REST and favourites objects to dependent components that call them.
 */
package ru.elvalia.remainder.injection.component;

import dagger.Component;

import javax.inject.Singleton;

import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.data.remote.RestService;
import ru.elvalia.remainder.data.service.ConnectionService;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.injection.module.ApplicationModule;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    FileService fileUtils();
    ConnectionService connectionService();
    RestService restService();
    FavoritePostsModelHelper favoritePostsModelHelper();
}
