/*
 * Presenter contract for the liked-posts view: loading favorites, liking, unliking, downloading
 * and sharing a post, and cancelling requests.
 */
package ru.elvalia.remainder.ui.presenter;

import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.ui.view.viewContract.ILikedView;

public interface ILikedPresenter extends Presenter<ILikedView>{
    void getData();
    void setLike(Post content);
    void dislike(Post content);
    void downloadData(Post content);
    void shareData(Post content);
    void stopTasks();
}
