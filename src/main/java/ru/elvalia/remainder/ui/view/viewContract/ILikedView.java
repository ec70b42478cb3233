/*
 * Liked-posts screen contract with snackbars for server, internet and other errors, a
 * saved-picture toast, download and loading progress hooks, and replacement of the post list.
 */
package ru.elvalia.remainder.ui.view.viewContract;

import java.util.List;

import ru.elvalia.remainder.data.entities.Post;

public interface ILikedView extends ViewContract {
    void showSnackBarNoConnectionServer();
    void showSnackBarNoInternet();
    void showSnackBarOtherError();
    void showToastPictureDownloadedAndSaved();
    void startProgressDownload();
    void stopProgressDownload();
    void setContent(List<Post> posts);
    void startProgressLoadData();
    void stopProgressLoadData();
}
