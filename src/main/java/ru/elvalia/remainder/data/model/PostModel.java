/*
 * Combines the remote post API with the local favourites table. getPostsSync fetches a page
 * through getPosts and zips it with getFavoritePosts to mark favourites as liked.
 * getFavoritePostsSync rebuilds posts from stored rows alone. Like and dislike go to the server,
 * while adding and removing favourites touch only the database. Each returned Observable starts
 * its network or database work on subscription, on the io scheduler.
 */
package ru.elvalia.remainder.data.model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import ru.elvalia.remainder.data.dto.BaseResponse;
import ru.elvalia.remainder.data.dto.PostDto;
import ru.elvalia.remainder.data.dto.PostsResponse;
import ru.elvalia.remainder.data.entities.FavoritePost;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.data.entities.mapper.PostDataMapper;
import ru.elvalia.remainder.data.exceptions.RestExceptionFactory;
import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.data.remote.RestService;
import ru.elvalia.remainder.data.utils.MediaTypeRecognizer;
import ru.elvalia.remainder.data.utils.YoutubeHelper;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Class providing manipulation Posts.
 */
public class PostModel {
    private final RestService restService;
    private final FavoritePostsModelHelper favoritePostsModelHelper;


    @Inject
    public PostModel(RestService restService, FavoritePostsModelHelper favoritePostsModelHelper) {
        this.restService = restService;
        this.favoritePostsModelHelper = favoritePostsModelHelper;
    }

    /**
     * Fetches one page of at most 10 posts. sorted and page are passed to the server unchanged.
     */
    private Observable<List<Post>> getPosts(int page, int sorted) {
        // Note the argument order: sorted first, then page, then the page size.
        return restService.getPosts(sorted, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<PostsResponse>, List<Post>>() {
                    @Override
                    public List<Post> call(Response<PostsResponse> response) {
                        // Failed responses go to RestExceptionFactory before the body is read.
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        List<Post> posts = new ArrayList<>();
                        for (PostDto postDto : response.body().getData()) {
                            Post newPost = new Post();
                            newPost.setId(postDto.getId());
                            // The media type is derived from the post URL. YouTube posts store the
                            // id returned by getIdFromYoutubeLink in the picture field, while
                            // other types keep the full URL.
                            newPost.setTypeContent(MediaTypeRecognizer.recognizeMediaTypeFromURL(postDto.getUrl()));
                            if (newPost.getTypeContent() == Post.TypeContent.YOU_TUBE) {
                                newPost.setUrlToPicture(YoutubeHelper.getIdFromYoutubeLink(postDto.getUrl()));
                            } else {
                                newPost.setUrlToPicture(postDto.getUrl());
                            }
                            // Starts unliked; getPostsSync flips this for favourites.
                            newPost.setIsLike(false);
                            newPost.setCountLike(postDto.getCount_likes());
                            newPost.setUrlRecord(postDto.getUrl_record());
                            posts.add(newPost);
                        }
                        return posts;
                    }
                });
    }

    public Observable<List<Post>> getPostsSync(int page, int sorted) {
        return getPosts(page, sorted)
                .zipWith(getFavoritePosts(), new Func2<List<Post>, List<FavoritePost>, List<Post>>() {
                    @Override
                    public List<Post> call(List<Post> posts, List<FavoritePost> favoritePosts) {
                        // Marks each post whose id matches a favourite's postId. For example, page
                        // ids 5, 7 and 9 with favourites 7 and 12 set isLike only on post 7. The
                        // check is nested, so its cost grows with page size times favourite count.
                        for (Post currentPost : posts) {
                            for (FavoritePost favoritePost : favoritePosts) {
                                // longValue compares the numbers; == on the Long objects would
                                // compare references and miss equal ids above the small-value
                                // cache. A null id on either side throws on unboxing.
                                if (currentPost.getId().longValue() == favoritePost.getPostId().longValue()) {
                                    currentPost.setIsLike(true);
                                }
                            }
                        }
                        return posts;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate());
    }

    /**
     * Sends a like for the post id; the Boolean is the body's success flag, not the HTTP status.
     */
    public Observable<Boolean> likePost(Long idPost) {
        return restService.likePost(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        return response.body().isSuccess();
                    }
                });
    }

    /**
     * Mirror of likePost against the dislike endpoint.
     */
    public Observable<Boolean> dislikePost(Long idPost) {
        return restService.dislikePost(idPost)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        return response.body().isSuccess();
                    }
                });
    }

    public Observable<Boolean> addPostToFavorite(final Post post) {
        // Mapping runs at call time, so a null post throws IllegalArgumentException to the caller
        // instead of through onError.
        final FavoritePost favoritePost = PostDataMapper.transformToFavoritePost(post);
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                // insertOrReplace runs only on subscription, on the io scheduler. true is emitted
                // once it returns, and an exception from it reaches the subscriber as onError.
                favoritePostsModelHelper.addPostToFavorite(favoritePost);
                sub.onNext(true);
                sub.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate());
    }

    /**
     * Removes the favourite locally only; no server call is made.
     */
    public Observable<Boolean> deletePostFromFavorite(final long idPost) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                // true is emitted even when no row had that post id, since the delete reports no
                // count.
                favoritePostsModelHelper.deletePostById(idPost);
                sub.onNext(true);
                sub.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate());
    }


    /**
     * Reads every stored favourite on subscription and emits the whole list once, empty when none
     * are stored.
     */
    private Observable<List<FavoritePost>> getFavoritePosts() {
        return Observable.create(new Observable.OnSubscribe<List<FavoritePost>>() {
            @Override
            public void call(Subscriber<? super List<FavoritePost>> sub) {
                List<FavoritePost> favoritePosts = favoritePostsModelHelper.getAllFavoritePosts();
                sub.onNext(favoritePosts);
                sub.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate());
    }

    /**
     * Builds Post objects purely from local rows, each with like count 0 and marked liked by
     * PostDataMapper; no network call is made.
     */
    public Observable<List<Post>> getFavoritePostsSync() {
        return getFavoritePosts().
                map(new Func1<List<FavoritePost>, List<Post>>() {
                    @Override
                    public List<Post> call(List<FavoritePost> favoritePosts) {
                        List<Post> posts = new ArrayList<>();
                        for (FavoritePost favoritePost : favoritePosts) {
                            posts.add(PostDataMapper.transformFromFavoritePost(favoritePost));
                        }
                        return posts;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate());
    }

}
