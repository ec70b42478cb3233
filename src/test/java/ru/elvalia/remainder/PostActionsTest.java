/*
 * Drives the New feed's like, download and share icons and the picture tap under Robolectric,
 * against the REST server stub. It checks what the server's record holds, what the screen shows
 * and which analytics hit came last. Each test loads the feed, keeps the post at pager position 0,
 * clicks, then waits on a condition before asserting.
 */
package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.stubs.RestServerStub;
import ru.elvalia.remainder.ui.presenter.NewContentPresenter;

/**
 * Like, download, share and the panel toggle on the New feed.
 */
public class PostActionsTest extends AppTestBase {

    private Post current;

    private void loadFeed() throws Exception {
        launch();
        current = loaded(R.integer.new_content_pager).getDataForPicture(0);
    }

    /**
     * The Tracker stub keeps hits oldest first, so the last one is the newest; with no hits at
     * all, get(-1) throws IndexOutOfBoundsException.
     */
    private String lastAction() {
        List<Map<String, String>> hits = OpenbsApplication.tracker().getHits();
        return hits.get(hits.size() - 1).get("action");
    }

    @Test
    public void likeThenUnlike() throws Exception {
        loadFeed();
        // record returns the stub's live Record rather than a copy, so record.likes shows what the
        // like and unlike requests did on the server.
        RestServerStub.Record record = server.record(current.getId());
        long likes = record.likes;
        view(R.id.like_icon).performClick();
        assertEquals(activity.getString(R.string.analytic_action_like), lastAction());
        waitFor(() -> favorites().getAllFavoritePosts().size() == 1);
        // One like adds exactly one: a record at 389 likes reads 390 here and on the label.
        assertEquals(likes + 1, record.likes);
        assertEquals(String.valueOf(likes + 1), text(R.id.count_likes));
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), ((TextView) view(R.id.count_likes)).getCurrentTextColor());
        assertEquals(R.drawable.ic_like, shadowOf(((ImageView) view(R.id.like_icon)).getDrawable()).getCreatedFromResId());

        // A second click on the same icon undoes the like and is tracked as a dislike; the record
        // drops back by one.
        view(R.id.like_icon).performClick();
        assertEquals(activity.getString(R.string.analytic_action_dislike), lastAction());
        waitFor(() -> favorites().getAllFavoritePosts().isEmpty());
        assertEquals(likes, record.likes);
        assertEquals(String.valueOf(likes), text(R.id.count_likes));
        assertEquals(R.drawable.ic_not_like, shadowOf(((ImageView) view(R.id.like_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadsThePictureWithThePermission() throws Exception {
        // Storage is allowed before launch; the refusal test below skips this step and gets a
        // permission request instead.
        allowStorage();
        loadFeed();
        view(R.id.download_icon).performClick();
        waitFor(() -> activity.getString(R.string.download_picture_success).equals(ShadowToast.getTextOfLatestToast()));
        File folder = savedPictures();
        assertEquals(1, folder.listFiles().length);
        assertTrue(folder.listFiles()[0].getName().endsWith(".jpg"));
        // get(0) expects the media-scan broadcast to be the first one the application sent.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void aRefusedPermissionShowsASnackbar() throws Exception {
        loadFeed();
        view(R.id.download_icon).performClick();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(permissions[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric only records the permission request, so the test delivers the refusal
        // itself, with request code 1.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> activity.getString(R.string.alert_error_permission_granted_to_external_storege).equals(snackbarText()));
    }

    @Test
    public void aLikeWhileTheServerIsDownShowsASnackbarOverTheFeed() throws Exception {
        loadFeed();
        // Stopping the server after the feed is in makes only the like request fail.
        server.stop();
        view(R.id.like_icon).performClick();
        waitFor(() -> activity.getString(R.string.error_connection_server).equals(snackbarText()));
        // The error shows as a snackbar while the feed stays visible, and the failed like stores
        // no favourite.
        assertEquals(View.VISIBLE, pager(R.integer.new_content_pager).getVisibility());
        assertTrue(favorites().getAllFavoritePosts().isEmpty());
    }

    @Test
    public void sharesTheRecordUrl() throws Exception {
        loadFeed();
        view(R.id.share_icon).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(current.getUrlRecord(), send.getStringExtra(Intent.EXTRA_TEXT));

        Post video = new Post();
        video.setTypeContent(Post.TypeContent.YOU_TUBE);
        video.setUrlToPicture("abc123");
        // A hand-made YouTube post goes through a presenter given only the activity; its text is
        // the youtube_share_video format filled with urlToPicture, here abc123.
        new NewContentPresenter(activity, null, null).shareData(video);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.format(activity.getString(R.string.youtube_share_video), "abc123"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingThePictureHidesAndShowsThePanels() throws Exception {
        loadFeed();
        waitFor(() -> activity.findViewById(R.id.content_picture).getVisibility() == View.VISIBLE);
        View picture = activity.findViewById(R.id.content_picture);
        picture.performClick();
        // Runs main-thread work queued for up to a second, so the panels have settled before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Panels are hidden as INVISIBLE, not GONE; the second tap brings both back.
        assertEquals(View.INVISIBLE, view(R.id.layout).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.bottom_panel).getVisibility());
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottom_panel).getVisibility());
    }
}
