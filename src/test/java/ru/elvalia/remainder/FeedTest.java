package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import ru.elvalia.remainder.data.entities.FavoritePost;
import ru.elvalia.remainder.stubs.RestServerStub;
import ru.elvalia.remainder.ui.view.adapter.ContentAdapter;
import ru.elvalia.remainder.ui.view.fragment.NewContent;

/**
 * The New and Best feeds with paging, and the errors they show.
 */
public class FeedTest extends AppTestBase {

    /**
     * A page holds ten posts, and each must match the expected record's id at the same position.
     */
    private void assertOrder(List<RestServerStub.Record> expected, ContentAdapter adapter) {
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals(expected.get(i).id, (long) adapter.getDataForPicture(i).getId());
        }
    }

    @Test
    public void newFeedShowsTheFirstPageByDateWithTheLikesOfTheCurrentPost() throws Exception {
        // The newest record is stored as a favourite before launch. The panel then shows that
        // post's like count from the server, not from the favourite, drawn in colorAccent. The
        // next post is not liked.
        RestServerStub.Record newest = server.sorted(0).get(0);
        FavoritePost favorite = new FavoritePost(newest.id, "picture", 1, "page");
        favorites().addPostToFavorite(favorite);
        launch();
        ContentAdapter adapter = loaded(R.integer.new_content_pager);
        assertOrder(server.sorted(0), adapter);
        assertEquals(String.valueOf(newest.likes), text(R.id.count_likes));
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), ((TextView) view(R.id.count_likes)).getCurrentTextColor());
        assertEquals(false, adapter.getDataForPicture(1).isLike());
    }

    @Test
    public void bestFeedShowsTheMostLikedFirst() throws Exception {
        launch();
        selectTab(1);
        assertOrder(server.sorted(1), loaded(R.integer.best_content_pager));
    }

    @Test
    public void selectingAPageNearTheEndAppendsTheNextPage() throws Exception {
        launch();
        ViewPager pager = pager(R.integer.new_content_pager);
        loaded(R.integer.new_content_pager);
        // Selecting position 1 of 10 is close enough to the end to load the next page; the 20th
        // post must be record 19 of the date order.
        pager.setCurrentItem(1);
        waitFor(() -> pager.getAdapter().getCount() == 20);
        ContentAdapter adapter = (ContentAdapter) pager.getAdapter();
        assertEquals(server.sorted(0).get(19).id, (long) adapter.getDataForPicture(19).getId());
    }

    @Test
    public void showsConnectionErrorsAndRetriesFromTheIndicator() throws Exception {
        // With the server down from the start, the header shows the connection error. After a
        // restart, clicking the progress indicator retries, and the first page loads.
        server.stop();
        launch();
        waitFor(() -> text(R.id.header_error).equals(activity.getString(R.string.error_connection_server)));
        server.start();
        view(R.id.icon_progress).performClick();
        assertOrder(server.sorted(0), loaded(R.integer.new_content_pager));
    }

    @Test
    public void showsAnErrorStatusAsALoadError() throws Exception {
        System.setProperty("remainder.endpoint", server.root() + "/missing/");
        launch();
        waitFor(() -> text(R.id.header_error).equals(activity.getString(R.string.error_load_data)));
    }

    @Test
    public void showsNoInternetWhenOffline() throws Exception {
        // The server is also stopped, yet with no active network the app shows error_no_internet
        // instead of the connection error.
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        waitFor(() -> text(R.id.header_error).equals(activity.getString(R.string.error_no_internet)));
    }

    /** Selects a later page, and waits until the second page of posts follows the first. */
    private void assertSecondPageAppendedAt(ViewPager pager, int position) throws Exception {
        pager.setCurrentItem(position);
        waitFor(() -> pager.getAdapter().getCount() == 20);
        // Index 10 is the first post of the second page.
        assertEquals(server.sorted(0).get(10).id, (long) ((ContentAdapter) pager.getAdapter()).getDataForPicture(10).getId());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        launch();
        ViewPager pager = pager(R.integer.new_content_pager);
        loaded(R.integer.new_content_pager);
        // The page requested at position 1 fails with a snackbar. Selecting position 2 after the
        // restart must request the same page again, so the failed page was not counted as loaded.
        server.stop();
        pager.setCurrentItem(1);
        waitFor(() -> activity.getString(R.string.error_connection_server).equals(snackbarText()));
        server.start();
        assertSecondPageAppendedAt(pager, 2);
    }

    @Test
    public void aNextPageCancelledByStoppingIsAskedForAgain() throws Exception {
        launch();
        ViewPager pager = pager(R.integer.new_content_pager);
        loaded(R.integer.new_content_pager);
        // The stand-in answers nothing while its lock is held, so the request is still out.
        synchronized (server) {
            pager.setCurrentItem(1);
            // Stopping the activity while the request is still held open cancels it. After start
            // and resume, a new selection must request that page again.
            controller.pause().stop();
        }
        controller.start().resume();
        assertSecondPageAppendedAt(pager, 2);
    }

    @Test
    public void postsThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        launch();
        // setContent is called on the fragment after its activity is destroyed; the test passes as
        // long as no exception is thrown.
        NewContent feed = (NewContent) activity.getSupportFragmentManager().findFragmentByTag("NEW_CONTENT");
        controller.pause().stop().destroy();
        feed.setContent(Collections.emptyList());
    }
}
