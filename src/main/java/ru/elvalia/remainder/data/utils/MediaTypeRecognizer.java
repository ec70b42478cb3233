/*
 * Classifies a media URL by its text: YouTube hosts give YOU_TUBE, a JPEG file name gives JPEG,
 * anything else gives null.
 */
package ru.elvalia.remainder.data.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.elvalia.remainder.data.entities.Post;

public class MediaTypeRecognizer {

    private static final String JPEG_REGEXP = "([^\\s]+(\\.(?i)(jpg|jfif|jpe|jpeg))$)";

    public static Post.TypeContent recognizeMediaTypeFromURL(String url){
         Post.TypeContent type = null;
        if(url.contains("youtube.com") || url.contains("youtu.be")){
            type = Post.TypeContent.YOU_TUBE;
        }else{
            Pattern jpegPattern = Pattern.compile(JPEG_REGEXP);
            Matcher jpegMatcher = jpegPattern.matcher(url);
            if(jpegMatcher.matches()){
                type = Post.TypeContent.JPEG;
            }
        }
        return  type;
    }
}
