/*
 * Converts between Post objects and the FavoritePost rows kept in the database, in both
 * directions. The content type is stored as its enum ordinal, so stored rows keep their meaning
 * only while Post.TypeContent keeps its constant order.
 */
package ru.elvalia.remainder.data.entities.mapper;

import ru.elvalia.remainder.data.entities.FavoritePost;
import ru.elvalia.remainder.data.entities.Post;

/**
 * Data mapper class Posts.
 */
public class PostDataMapper {

    public static FavoritePost transformToFavoritePost(Post post) {
        if (post == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        FavoritePost favoritePost = new FavoritePost();
        favoritePost.setPostId(post.getId());
        favoritePost.setUrl(post.getUrlToPicture());
        favoritePost.setPostType(post.getTypeContent().ordinal());
        favoritePost.setUrlToPage(post.getUrlRecord());

        return favoritePost;
    }

    public static Post transformFromFavoritePost(FavoritePost favoritePost) {
        if (favoritePost == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        Post post = new Post();
        post.setId(favoritePost.getPostId());
        post.setUrlToPicture(favoritePost.getUrl());
        // Looks the type up by its stored ordinal: 1 gives the second constant, and a value beyond
        // the enum's size throws ArrayIndexOutOfBoundsException.
        post.setTypeContent(Post.TypeContent.values()[favoritePost.getPostType()]);
        post.setCountLike(0L);
        post.setIsLike(true);
        post.setUrlRecord(favoritePost.getUrlToPage());

        return post;
    }

}
