/*
 * Holds one feed post in the shape the screens use: id, picture URL, content type, like count, the
 * user's like flag and a record URL. It is passed between components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Reordering either side
 * alone shifts every later field.
 */
package ru.elvalia.remainder.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One post of the feed: a picture or a YouTube video, its like count and whether the user liked
 * it. Parcelable so PictureFragment can keep it in its arguments.
 */
public class Post implements Parcelable {

    /**
     * Stored by ordinal in FAVORITE_POST, so new constants go at the end.
     */
    public enum TypeContent {
        YOU_TUBE,
        JPEG
    }

    private Long id;
    private String urlToPicture;
    private TypeContent typeContent;
    private Long countLike;
    private boolean isLike;
    private String urlRecord;

    public Post() {
    }

    private Post(Parcel in) {
        // readValue keeps a null id null, which readLong could not.
        id = (Long) in.readValue(Long.class.getClassLoader());
        urlToPicture = in.readString();
        int type = in.readInt();
        // -1 is the marker for a null type; otherwise the ordinal indexes values(), for example 1
        // gives JPEG.
        typeContent = type == -1 ? null : TypeContent.values()[type];
        countLike = (Long) in.readValue(Long.class.getClassLoader());
        // Booleans travel as one byte, with any non-zero value read as true.
        isLike = in.readByte() != 0;
        urlRecord = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrlToPicture() {
        return urlToPicture;
    }

    public void setUrlToPicture(String urlToPicture) {
        this.urlToPicture = urlToPicture;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
    }

    public Long getCountLike() {
        return countLike;
    }

    public void setCountLike(Long countLike) {
        this.countLike = countLike;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getUrlRecord() {
        return urlRecord;
    }

    public void setUrlRecord(String urlRecord) {
        this.urlRecord = urlRecord;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(urlToPicture);
        // Writes -1 for null so the reader can tell it apart from ordinal 0, which is YOU_TUBE.
        dest.writeInt(typeContent == null ? -1 : typeContent.ordinal());
        dest.writeValue(countLike);
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeString(urlRecord);
    }

    /**
     * Android looks up this static field by name to rebuild Posts from a parcel, so it must stay
     * public static and named CREATOR.
     */
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
