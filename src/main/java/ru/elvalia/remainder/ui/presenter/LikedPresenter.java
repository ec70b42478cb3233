/*
 * Drives the favorite-posts screen. It loads favorites from PostModel, adds and removes favorites,
 * saves a post's picture through FileService and shares a post through ShareUtil. Each request
 * builds a Subscriber, stores it in its own field, observes on the main thread and reports to the
 * attached ILikedView, so attachView must come before any request. Every failure goes through
 * processError, which reads isGetData to choose between a full-screen error for the list load and
 * a snackbar for the other actions. onStop calls stopTasks, which cancels every stored subscriber.
 */
package ru.elvalia.remainder.ui.presenter;

import android.content.Context;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.data.exceptions.NoInternetException;
import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.data.utils.ShareUtil;
import ru.elvalia.remainder.injection.qualifiers.ActivityContext;
import ru.elvalia.remainder.ui.view.viewContract.ILikedView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LikedPresenter implements ILikedPresenter {
    private ILikedView iLikedView;
    /**
     * Activity context, used only in shareData to read the share string resource and to start the
     * sharing intent.
     */
    private final Context context;
    private final FileService fileService;
    private final PostModel postModel;
    /**
     * Each subscriber field keeps the latest request of its kind so that stopTasks can cancel it.
     * Starting the same action again replaces the reference.
     */
    private Subscriber subscriberGetData;
    private Subscriber subscriberSetLike;
    private Subscriber subscriberDislike;
    private Subscriber subscriberDownloadData;
    // true while loading the list: errors are shown full-screen instead of as snackbars
    private boolean isGetData = false;

    @Inject
    public LikedPresenter(@ActivityContext Context context, FileService fileService, PostModel postModel) {
        this.context = context;
        this.fileService = fileService;
        this.postModel = postModel;
    }

    @Override
    public void getData() {
        subscriberGetData = new Subscriber<List<Post>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                iLikedView.stopProgressLoadData();
                processError(e);
            }

            @Override
            public void onNext(List<Post> posts) {
                // The presenter keeps no copy of the favorites. The view receives the list exactly
                // as PostModel delivers it.
                iLikedView.stopProgressLoadData();
                iLikedView.setContent(posts);
            }
        };
        // Set before subscribing, so an error from this load is shown full-screen.
        isGetData = true;
        iLikedView.startProgressLoadData();
        postModel.getFavoritePostsSync()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberGetData);
    }

    @Override
    public void setLike(Post content) {
        subscriberSetLike = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
            }

            // A successful add needs no view update; only failures are reported.
            @Override
            public void onNext(Boolean aBoolean) {
            }
        };
        // Cleared so that a failure of this action shows as a snackbar, not a full-screen error.
        isGetData = false;
        postModel.addPostToFavorite(content).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberSetLike);
    }

    @Override
    public void dislike(Post item) {
        isGetData = false;
        // Removal goes by post id, not by the whole Post as in setLike.
        postModel.deletePostFromFavorite(item.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberDislike = new Subscriber<Boolean>() {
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
            }
        });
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
                iLikedView.stopProgressDownload();
                processError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                iLikedView.stopProgressDownload();
                iLikedView.showToastPictureDownloadedAndSaved();
            }
        };
        isGetData = false;
        // A request and its progress start only for a non-empty picture URL. Null content or an
        // empty URL starts no download.
        if (content != null && content.getUrlToPicture() != null && !content.getUrlToPicture().isEmpty()) {
            iLikedView.startProgressDownload();
            fileService.downloadAndSaveImageToStorage(content.getUrlToPicture())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriberDownloadData);
        }
    }

    @Override
    public void shareData(Post content) {
        isGetData = false;
        // Sharing requires a non-empty picture URL, even in the default branch, which shares
        // getUrlRecord instead.
        if (content != null && content.getUrlToPicture() != null && !content.getUrlToPicture().isEmpty()) {
            switch (content.getTypeContent()) {
                // YouTube posts are shared as the youtube_share_video string formatted with the
                // picture URL. Every other type shares the record URL.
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
    public void stopTasks(){
        // Each subscriber is unsubscribed and its field set to null, so a second stopTasks call,
        // or one made before any request, does nothing.
        if(subscriberGetData != null){
            subscriberGetData.unsubscribe();
            subscriberGetData = null;
        }
        if(subscriberSetLike != null){
            subscriberSetLike.unsubscribe();
            subscriberSetLike = null;
        }
        if(subscriberDislike != null){
            subscriberDislike.unsubscribe();
            subscriberDislike = null;
        }
        if(subscriberDownloadData != null){
            subscriberDownloadData.unsubscribe();
            subscriberDownloadData = null;
        }
    }

    @Override
    public void attachView(ILikedView view) {
        this.iLikedView = view;
    }

    @Override
    public void detachView() {
        this.iLikedView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Stopping the screen cancels all four kinds of request.
        stopTasks();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Splits errors three ways: first a refused connection or unknown host, then
     * NoInternetException, then anything else. In each branch, isGetData picks the full-screen
     * error or the snackbar. For example, an UnknownHostException during getData calls
     * showErrorNoConnectionServer, while the same exception during setLike calls
     * showSnackBarNoConnectionServer.
     */
    private void processError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            if(isGetData){
                iLikedView.showErrorNoConnectionServer();
            } else {
                iLikedView.showSnackBarNoConnectionServer();
            }
        } else if (e instanceof NoInternetException) {
            if(isGetData){
                iLikedView.showErrorNoInternet();
            } else {
                iLikedView.showSnackBarNoInternet();
            }
        } else {
            if(isGetData){
                iLikedView.showErrorFromServer();
            } else {
                iLikedView.showSnackBarOtherError();
            }
        }
    }
}
