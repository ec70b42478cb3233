package ru.elvalia.remainder.data.dto;

/**
 * One record as the server sends it; the field names are the JSON names.
 */
public class PostDto {
    private Long id;
    private String url;
    private Long count_likes;
    private String url_record;

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Long getCount_likes() {
        return count_likes;
    }

    public String getUrl_record() {
        return url_record;
    }
}
