package ru.elvalia.remainder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.stubs.RestServerStub;
import ru.elvalia.remainder.ui.view.adapter.ContentAdapter;
import ru.elvalia.remainder.ui.view.activity.DashboardActivity;

/**
 * Starts the REST stand-in with 25 records, points the app at it, and launches DashboardActivity
 * as the app joins itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected RestServerStub server;
    protected ActivityController<DashboardActivity> controller;
    protected DashboardActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new RestServerStub(25);
        server.start();
        System.setProperty("remainder.endpoint", server.endpoint());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected DashboardActivity launch() {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The text of the snackbar shown, or null. */
    protected String snackbarText() {
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        return snackbar == null ? null : snackbar.getText().toString();
    }

    protected void selectTab(int position) {
        ((TabLayout) view(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    /** The pager of posts NewContent or LikeContentFragment builds, by its id resource. */
    protected ViewPager pager(int idResource) {
        return activity.findViewById(activity.getResources().getInteger(idResource));
    }

    /** Waits until that pager has its first posts, and gives its adapter. */
    protected ContentAdapter loaded(int idResource) throws Exception {
        waitFor(() -> pager(idResource) != null && pager(idResource).getAdapter() != null);
        return (ContentAdapter) pager(idResource).getAdapter();
    }

    /** The app's own store of liked posts. */
    protected static FavoritePostsModelHelper favorites() {
        return OpenbsApplication.get(RuntimeEnvironment.getApplication()).getComponent().favoritePostsModelHelper();
    }

    /** Grants the storage permission and mounts external storage, so a picture can be saved. */
    protected static void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The folder FileService saves pictures in: Pictures/<app_name>. */
    protected static File savedPictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
