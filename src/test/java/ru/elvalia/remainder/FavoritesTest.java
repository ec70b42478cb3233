package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;


import ru.elvalia.remainder.data.entities.FavoritePost;
import ru.elvalia.remainder.ui.view.adapter.ContentAdapter;

/**
 * The Favourites tab: the posts kept in FAVORITE_POST, with the same panel as the feed.
 */
public class FavoritesTest extends AppTestBase {

    private ContentAdapter openFavorites() throws Exception {
        selectTab(2);
        return loaded(R.integer.like_content_pager);
    }

    @Test
    public void showsThePostsLikedOnTheFeedAndDropsAnUnlikedOne() throws Exception {
        launch();
        loaded(R.integer.new_content_pager);
        ViewPager feed = pager(R.integer.new_content_pager);
        // Likes the first feed post, moves to the second and likes it too; idle() lets the panel
        // follow the new current page. waitFor is needed because the rows are written
        // asynchronously.
        view(R.id.like_icon).performClick();
        feed.setCurrentItem(1);
        idle();
        view(R.id.like_icon).performClick();
        waitFor(() -> favorites().getAllFavoritePosts().size() == 2);

        ContentAdapter liked = openFavorites();
        assertEquals(2, liked.getCount());
        assertTrue(liked.getDataForPicture(0).isLike() && liked.getDataForPicture(1).isLike());
        // The current page is position 0, so unliking it should leave the post at position 1.
        long kept = liked.getDataForPicture(1).getId();

        view(R.id.like_icon).performClick();
        waitFor(() -> favorites().getAllFavoritePosts().size() == 1);
        // The test leaves for tab 3 and returns so the Favourites page reloads its posts from the
        // store, then waits for the count to drop to 1.
        selectTab(3);
        openFavorites();
        waitFor(() -> pager(R.integer.like_content_pager).getAdapter().getCount() == 1);
        assertEquals(kept, (long) ((ContentAdapter) pager(R.integer.like_content_pager).getAdapter()).getDataForPicture(0).getId());
    }

    @Test
    public void showsAnEmptyPagerWithoutThePanelWhenNothingIsStored() throws Exception {
        launch();
        // With nothing stored the pager stays VISIBLE with no pages, while the bottom panel is
        // INVISIBLE rather than GONE.
        assertEquals(0, openFavorites().getCount());
        assertEquals(View.VISIBLE, pager(R.integer.like_content_pager).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.bottom_panel).getVisibility());
    }

    @Test
    public void showsALoadErrorFullScreen() throws Exception {
        // This stored row, with type 9, is expected to make the Favourites load fail. The error
        // text is read from header_error under the pager's own parent.
        favorites().addPostToFavorite(new FavoritePost(1L, "url", 9, "page"));
        launch();
        selectTab(2);
        waitFor(() -> pager(R.integer.like_content_pager) != null && activity.getString(R.string.error_load_data).equals(
                ((TextView) ((View) pager(R.integer.like_content_pager).getParent()).findViewById(R.id.header_error)).getText().toString()));
    }

    @Test
    public void showsAFailedDownloadAsASnackbar() throws Exception {
        allowStorage();
        // A plain file is created at the path FileService uses as its picture folder, so the save
        // is expected to fail and show error_other.
        savedPictures().getParentFile().mkdirs();
        assertTrue(savedPictures().createNewFile());
        favorites().addPostToFavorite(new FavoritePost(1L, server.root() + "/pictures/1.jpg", 1, "page"));
        launch();
        openFavorites();
        view(R.id.download_icon).performClick();
        waitFor(() -> activity.getString(R.string.error_other).equals(snackbarText()));
    }

    @Test
    public void aDownloadThatCannotRunStopsItsSpinner() throws Exception {
        allowStorage();
        favorites().addPostToFavorite(new FavoritePost(99L, server.root() + "/pictures/99.jpg", 1, "page"));
        launch();
        openFavorites();
        // A granted permission with no post waiting for it downloads nothing.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The download icon stays VISIBLE, meaning no spinner replaced it for a download that
        // never started.
        assertEquals(View.VISIBLE, view(R.id.download_icon).getVisibility());

        // The stand-in has no picture 99: the failure is shown and no file is left.
        view(R.id.download_icon).performClick();
        // After the failure the icon is back and the picture folder holds no file.
        waitFor(() -> activity.getString(R.string.error_other).equals(snackbarText()));
        assertEquals(View.VISIBLE, view(R.id.download_icon).getVisibility());
        assertEquals(0, savedPictures().list().length);
    }
}
