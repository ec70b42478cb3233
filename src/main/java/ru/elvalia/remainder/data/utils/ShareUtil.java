package ru.elvalia.remainder.data.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtil {

    /**
     * Opens the system chooser to send the text as plain text.
     */
    public static void createSharingIntent(Context context, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sharingIntent, null));
    }
}
