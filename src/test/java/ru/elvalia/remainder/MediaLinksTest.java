/*
 * Calls MediaTypeRecognizer and YoutubeHelper directly on sample URLs, with no activity, to pin
 * down which links count as pictures or videos and which video id is extracted.
 */
package ru.elvalia.remainder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.data.utils.MediaTypeRecognizer;
import ru.elvalia.remainder.data.utils.YoutubeHelper;

/**
 * How a post's URL decides its type, and the video id taken from a YouTube link.
 */
public class MediaLinksTest {

    @Test
    public void recognizesPicturesAndVideosByTheirUrl() {
        // .jpg and .jpeg match in either case, and both YouTube host forms match. A .png, or
        // anything after .jpg such as a query string, gives null.
        assertEquals(Post.TypeContent.JPEG, MediaTypeRecognizer.recognizeMediaTypeFromURL("http://host/a.jpg"));
        assertEquals(Post.TypeContent.JPEG, MediaTypeRecognizer.recognizeMediaTypeFromURL("http://host/a.jpeg"));
        assertEquals(Post.TypeContent.JPEG, MediaTypeRecognizer.recognizeMediaTypeFromURL("http://host/A.JPG"));
        assertEquals(Post.TypeContent.YOU_TUBE, MediaTypeRecognizer.recognizeMediaTypeFromURL("https://www.youtube.com/watch?v=abc"));
        assertEquals(Post.TypeContent.YOU_TUBE, MediaTypeRecognizer.recognizeMediaTypeFromURL("https://youtu.be/abc"));
        assertNull(MediaTypeRecognizer.recognizeMediaTypeFromURL("http://host/a.png"));
        assertNull(MediaTypeRecognizer.recognizeMediaTypeFromURL("http://host/a.jpg?size=2"));
    }

    @Test
    public void takesTheVideoIdFromBothLinkForms() {
        // The id ends before the next "&" parameter, may contain "-" and "_", and comes out the
        // same from both link forms.
        assertEquals("dQw4w9-_X", YoutubeHelper.getIdFromYoutubeLink("https://www.youtube.com/watch?v=dQw4w9-_X&t=10"));
        assertEquals("dQw4w9-_X", YoutubeHelper.getIdFromYoutubeLink("https://youtu.be/dQw4w9-_X"));
    }
}
