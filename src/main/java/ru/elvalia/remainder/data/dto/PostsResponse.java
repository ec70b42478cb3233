/*
 * Adds the page's list of PostDto records to the success flag.
 */
package ru.elvalia.remainder.data.dto;

import java.util.List;

/**
 * One page of records.
 */
public class PostsResponse extends BaseResponse {
    private List<PostDto> data;

    public List<PostDto> getData() {
        return data;
    }
}
