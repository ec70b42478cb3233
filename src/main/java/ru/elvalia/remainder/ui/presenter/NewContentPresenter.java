/*
 * Drives the paged post feed. It loads the first page and later pages from PostModel, sorted by
 * date or by popularity, and likes or dislikes posts while mirroring them into favorites. It also
 * saves pictures through FileService and shares posts. Each request stores its Subscriber in a
 * field, observes on the main thread and calls the attached INewContentView, so attachView must
 * come first. page and isLoading track paging. isOnStart tells processError whether a failure
 * belongs to the first load, shown full-screen, or to a later action, shown as a snackbar. onStop
 * runs stopTasks, which cancels the stored subscribers and rolls back an unfinished next page.
 */
package ru.elvalia.remainder.ui.presenter;

import android.content.Context;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.data.entities.SortType;
import ru.elvalia.remainder.data.exceptions.NoInternetException;
import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.data.utils.ShareUtil;
import ru.elvalia.remainder.injection.qualifiers.ActivityContext;
import ru.elvalia.remainder.ui.view.viewContract.INewContentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class NewContentPresenter implements INewContentPresenter {
    private INewContentView iNewContentView;
    /**
     * Each field keeps the latest request of its kind for stopTasks. A new request of the same
     * kind replaces the reference without unsubscribing the earlier one.
     */
    private Subscriber subscriberFirstData;
    private Subscriber subscriberNextData;
    private Subscriber subscriberSetLike;
    private Subscriber subscriberDisLike;
    private Subscriber subscriberDownloadData;
    /**
     * Activity context, used only in shareData for the string resource and the sharing intent.
     */
    private final Context context;
    private final FileService fileService;
    private final PostModel postModel;
    // true while loading the first page: errors are shown full-screen instead of as snackbars
    private boolean isOnStart = true;
    /**
     * The last page requested, counting from 1. getFirstData resets it to 1 and getNextData
     * increments it before asking, so requests go 1, 2, 3 and so on.
     */
    private int page = 1;
    /**
     * True from a next-page request until its onNext, onError or cancelling in stopTasks.
     * Repeated calls made meanwhile start no second request.
     */
    private boolean isLoading = false;

    @Inject
    public NewContentPresenter(@ActivityContext Context context, FileService fileService, PostModel postModel) {
        this.context = context;
        this.fileService = fileService;
        this.postModel = postModel;
    }

    @Override
    public void getFirstData(boolean isBestContent) {
        subscriberFirstData = new Subscriber<List<Post>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                iNewContentView.stopProgressLoadData();
                processError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Post> posts) {
                iNewContentView.stopProgressLoadData();
                // setContent receives the first page, while getNextData passes later pages to
                // addContent.
                iNewContentView.setContent(posts);
            }
        };
        // false selects BY_DATE and true selects BY_POPULAR. The enum's ordinal is the sort value
        // sent to PostModel.
        SortType type = !isBestContent ? SortType.BY_DATE : SortType.BY_POPULAR;
        // Resetting page to 1 restarts paging. If page stood at 4, the next getNextData asks for
        // page 2.
        page = 1;
        isOnStart = true;
        iNewContentView.startProgressLoadData();
        postModel.getPostsSync(page, type.ordinal())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberFirstData);
    }

    @Override
    public void getNextData(boolean isBestContent) {
        if(!isLoading){
            isLoading = true;
            subscriberNextData = new Subscriber<List<Post>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    processError(e);
                    // The failed page is asked for again by the next call.
                    page--;
                    isLoading = false;
                }

                @Override
                public void onNext(List<Post> posts) {
                    // Unlike getFirstData, this hands the view only the newly loaded page, through
                    // addContent.
                    iNewContentView.addContent(posts);
                    // isLoading is cleared only after delivery, so the next call can ask for the
                    // following page.
                    isLoading = false;
                }
            };
            SortType type = !isBestContent ? SortType.BY_DATE : SortType.BY_POPULAR;
            // isOnStart is one shared flag, so it follows whichever request set it last.
            isOnStart = false;
            // The increment comes before the request, so after page 1 this asks for page 2. If
            // that request fails or is cancelled, page goes back.
            page++;
            postModel.getPostsSync(page, type.ordinal())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberNextData);
        }
    }

    @Override
    public void setLike(Post content) {
        // A like runs in two steps: likePost by id, and only in its onNext does addPostToFavorite
        // store the post. If likePost fails, the favorite step never starts.
        subscriberSetLike = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                postModel.addPostToFavorite(content)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                unsubscribe();
                            }

                            @Override
                            public void onError(Throwable e) {
                                processError(e);
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                            }
                        });
            }
        };
        isOnStart = false;
        // content.getId() dereferences content, so setLike needs a non-null post, unlike
        // downloadData and shareData, which check for null.
        postModel.likePost(content.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberSetLike);
    }

    @Override
    public void dislike(Post content) {
        // Mirrors setLike: dislikePost by id, then on success deletePostFromFavorite with the same
        // id. The inner request is likewise not stored.
        subscriberDisLike = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
            }

            @Override
            public void onNext(Boolean success) {
                postModel.deletePostFromFavorite(content.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                unsubscribe();
                            }

                            @Override
                            public void onError(Throwable e) {
                                processError(e);
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                            }
                        });
            }
        };
        isOnStart = false;
        postModel.dislikePost(content.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberDisLike);
    }

    @Override
    public void downloadData(Post content) {
        subscriberDownloadData = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                iNewContentView.stopProgressDownload();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                iNewContentView.stopProgressDownload();
                iNewContentView.showToastPictureDownloadedAndSaved();
            }
        };
        isOnStart = false;
        // A request and its progress start only for a non-empty picture URL. Null content or an
        // empty URL starts no download.
        if (content != null && content.getUrlToPicture() != null && !content.getUrlToPicture().isEmpty()) {
            iNewContentView.startProgressDownload();
            fileService.downloadAndSaveImageToStorage(content.getUrlToPicture())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriberDownloadData);
        }
    }

    @Override
    public void shareData(Post content) {
        // Sharing needs a non-empty picture URL. YouTube posts format youtube_share_video with
        // that URL, and other types share the record URL. Unlike the other actions, this one
        // leaves isOnStart unchanged.
        if (content != null && content.getUrlToPicture() != null && !content.getUrlToPicture().isEmpty()) {
            switch (content.getTypeContent()) {
                case YOU_TUBE:
                    ShareUtil.createSharingIntent(context, String.format(context.getString(R.string.youtube_share_video), content.getUrlToPicture()));
                    break;
                default:
                    ShareUtil.createSharingIntent(context, content.getUrlRecord());
                    break;
            }
        }
    }

    @Override
    public void attachView(INewContentView view) {
        // Every request method and callback calls this view without a null check, so the view must
        // be attached before they run.
        this.iNewContentView = view;
    }

    @Override
    public void detachView() {
        this.iNewContentView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Cancels everything and rolls back an unfinished next page, so paging resumes from the
        // same page number.
        stopTasks();
    }

    @Override
    public void stopTasks() {
        // Each field is set to null after unsubscribing, so repeated calls do nothing more.
        if (subscriberFirstData != null) {
            subscriberFirstData.unsubscribe();
            subscriberFirstData = null;
        }
        if (subscriberNextData != null) {
            subscriberNextData.unsubscribe();
            subscriberNextData = null;
        }
        // A next page still loading is given up, so the same page is asked for again.
        if (isLoading) {
            page--;
            isLoading = false;
        }
        if (subscriberSetLike != null) {
            subscriberSetLike.unsubscribe();
            subscriberSetLike = null;
        }
        if (subscriberDisLike != null) {
            subscriberDisLike.unsubscribe();
            subscriberDisLike = null;
        }
        if (subscriberDownloadData != null) {
            subscriberDownloadData.unsubscribe();
            subscriberDownloadData = null;
        }
    }


    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Prints the trace, then splits errors three ways: a refused connection or unknown host, then
     * NoInternetException, then anything else. isOnStart picks the full-screen error or the
     * snackbar. For example, NoInternetException from getFirstData calls showErrorNoInternet, but
     * from a next page it calls showSnackBarNoInternet. An IllegalStateException goes to
     * showErrorFromServer or showSnackBarOtherError.
     */
    private void processError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            if (isOnStart) {
                iNewContentView.showErrorNoConnectionServer();
            } else {
                iNewContentView.showSnackBarNoConnectionServer();
            }
        } else if (e instanceof NoInternetException) {
            if (isOnStart) {
                iNewContentView.showErrorNoInternet();
            } else {
                iNewContentView.showSnackBarNoInternet();
            }
        } else {
            if (isOnStart) {
                iNewContentView.showErrorFromServer();
            } else {
                iNewContentView.showSnackBarOtherError();
            }
        }
    }

}
