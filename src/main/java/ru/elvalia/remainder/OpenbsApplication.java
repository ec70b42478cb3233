/*
 * Sets up app-wide state when the process starts. onCreate builds the dependency graph from an
 * ApplicationModule wrapping this instance, then creates a Google Analytics tracker named after
 * the package. Screens reach the graph through get(context).getComponent() and the tracker through
 * the static tracker().
 */
package ru.elvalia.remainder;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import ru.elvalia.remainder.injection.component.ApplicationComponent;
import ru.elvalia.remainder.injection.component.DaggerApplicationComponent;
import ru.elvalia.remainder.injection.module.ApplicationModule;

/**
 * Builds the application component once and hands out the app's one analytics Tracker.
 */
public class OpenbsApplication extends Application {

    /**
     * Static so any screen can send hits without a Context; it stays null until onCreate has run.
     */
    private static Tracker tracker;

    private ApplicationComponent applicationComponent;

    /**
     * The cast holds only when the manifest names this class as the app's Application; otherwise
     * it throws ClassCastException.
     */
    public static OpenbsApplication get(Context context) {
        return (OpenbsApplication) context.getApplicationContext();
    }

    public static Tracker tracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Built after the component, so the tracker is the last thing onCreate sets up before any
        // screen's onCreate can read it.
        tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }
}
