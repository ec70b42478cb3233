package ru.elvalia.remainder.data.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A post the user liked, kept in FAVORITE_POST. The post id is the key, so storing the same post
 * again replaces its row.
 */
@Entity
public class FavoritePost {

    @Id
    private Long postId;
    private String url;
    private int postType;
    private String urlToPage;

    @Generated
    public FavoritePost(Long postId, String url, int postType, String urlToPage) {
        this.postId = postId;
        this.url = url;
        this.postType = postType;
        this.urlToPage = urlToPage;
    }

    @Generated
    public FavoritePost() {
    }

    public Long getPostId() {
        return this.postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPostType() {
        return this.postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getUrlToPage() {
        return this.urlToPage;
    }

    public void setUrlToPage(String urlToPage) {
        this.urlToPage = urlToPage;
    }
}
