/*
 * Supplies app-wide objects to the injection graph from the one application instance passed to the
 * constructor. Every provider reads the same mApplication field, which serves both as the
 * application and as the Context qualified by ApplicationContext. Providers marked Singleton run
 * at most once per component holding this module; the two unscoped ones return the stored
 * application on every call.
 */
package ru.elvalia.remainder.injection.module;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.data.remote.RestService;
import ru.elvalia.remainder.data.remote.RetrofitHelper;
import ru.elvalia.remainder.data.service.ConnectionService;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.injection.qualifiers.ApplicationContext;

/**
 * Provide application-level dependencies.
 */
@dagger.Module
public class ApplicationModule {
    /**
     * Final, so it is fixed at construction and shared by all providers below.
     */
    protected final OpenbsApplication mApplication;

    public ApplicationModule(OpenbsApplication application) {
        mApplication = application;
    }

    @Provides
    OpenbsApplication provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    RestService provideRestService() {
        return new RetrofitHelper().newRestService(mApplication);
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Returns the library's process-wide default bus, so every consumer shares one EventBus.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    ConnectionService provideConnectionService() {
        return new ConnectionService(mApplication);
    }

    @Provides
    @Singleton
    FileService provideFileUtils() {
        return new FileService(mApplication);
    }
}
