/*
 * Presenter contract for the post feed: loading the first page and the next one, each sorted by
 * isBestContent, plus like, dislike, download, share and cancel.
 */
package ru.elvalia.remainder.ui.presenter;

import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.ui.view.viewContract.INewContentView;

public interface INewContentPresenter extends Presenter<INewContentView> {
    void getFirstData(boolean isBestContent);
    void getNextData(boolean isBestContent);
    void setLike(Post content);
    void dislike(Post content);
    void downloadData(Post content);
    void shareData(Post content);
    void stopTasks();
}
