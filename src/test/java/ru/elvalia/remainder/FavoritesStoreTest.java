/*
 * Checks liked posts at three levels: the mapper that turns a Post into a FavoritePost and back,
 * the database helper that stores the rows, and the PostModel streams built over that helper. The
 * mapper test needs no app. The other two tests take the app's own helper and REST service from
 * the application component under Robolectric, so they exercise the same store the screens use.
 */
package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import ru.elvalia.remainder.data.entities.FavoritePost;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.data.entities.mapper.PostDataMapper;
import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.injection.component.ApplicationComponent;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * How a liked post is kept in FAVORITE_POST and comes back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesStoreTest {

    @Test
    public void mapsPostsToFavoritesAndBack() {
        Post post = new Post();
        post.setId(7L);
        post.setUrlToPicture("picture");
        post.setTypeContent(Post.TypeContent.JPEG);
        post.setCountLike(12L);
        post.setUrlRecord("page");
        FavoritePost favorite = PostDataMapper.transformToFavoritePost(post);
        // The content type is stored as the enum's ordinal, so the order of Post.TypeContent's
        // constants decides how a stored number is read back.
        assertEquals(Post.TypeContent.JPEG.ordinal(), favorite.getPostType());

        Post back = PostDataMapper.transformFromFavoritePost(favorite);
        assertEquals(Long.valueOf(7), back.getId());
        assertEquals("picture", back.getUrlToPicture());
        assertEquals(Post.TypeContent.JPEG, back.getTypeContent());
        assertEquals("page", back.getUrlRecord());
        // A FavoritePost carries no like count, so the 12 set above is lost: a post read back is
        // always marked liked, with a count of 0.
        assertTrue(back.isLike());
        assertEquals(Long.valueOf(0), back.getCountLike());

        // Null input to either direction must throw IllegalArgumentException; fail() is reached
        // only if no exception is thrown.
        try {
            PostDataMapper.transformToFavoritePost(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            PostDataMapper.transformFromFavoritePost(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void keepsOneRowAPostAndDeletesItById() {
        FavoritePostsModelHelper helper = AppTestBase.favorites();
        // Two adds with post id 5 leave one row, so the store keeps one row per post id; the test
        // does not check whether "a" or "b" survives.
        helper.addPostToFavorite(new FavoritePost(5L, "a", 1, "p"));
        helper.addPostToFavorite(new FavoritePost(5L, "b", 1, "p"));
        helper.addPostToFavorite(new FavoritePost(6L, "c", 0, "q"));
        assertEquals(2, helper.getAllFavoritePosts().size());
        // Deleting by post id 5 removes that row alone, leaving post 6 as the only entry.
        helper.deletePostById(5L);
        assertEquals(1, helper.getAllFavoritePosts().size());
        assertEquals(Long.valueOf(6), helper.getAllFavoritePosts().get(0).getPostId());
    }

    @Test
    public void theFavouritesStreamsEndAfterTheirValue() {
        ApplicationComponent component = OpenbsApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        PostModel model = new PostModel(component.restService(), component.favoritePostsModelHelper());
        Post post = new Post();
        post.setId(3L);
        post.setTypeContent(Post.TypeContent.JPEG);
        // The add, read and delete streams run in that order on post 3, which has only an id and a
        // type; each must emit exactly one value and complete within five seconds.
        for (Observable<?> stream : new Observable<?>[]{model.addPostToFavorite(post),
                model.getFavoritePostsSync(), model.deletePostFromFavorite(3L)}) {
            TestSubscriber<Object> subscriber = new TestSubscriber<>();
            stream.subscribe(subscriber);
            subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
            subscriber.assertValueCount(1);
            subscriber.assertCompleted();
        }
    }
}
