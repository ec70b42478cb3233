/*
 * New-content screen contract with the same error, toast and progress hooks as ILikedView, plus
 * addContent, which appends posts, while setContent replaces them.
 */
package ru.elvalia.remainder.ui.view.viewContract;

import java.util.List;

import ru.elvalia.remainder.data.entities.Post;

public interface INewContentView extends ViewContract {
    void showSnackBarNoConnectionServer();
    void showSnackBarNoInternet();
    void showSnackBarOtherError();
    void showToastPictureDownloadedAndSaved();
    void startProgressDownload();
    void stopProgressDownload();
    void setContent(List<Post> posts);
    void addContent(List<Post> posts);
    void startProgressLoadData();
    void stopProgressLoadData();
}
