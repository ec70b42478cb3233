/*
 * Downloads a picture by URL, writes it as a JPEG into an app-named folder under the shared
 * Pictures directory, then asks the media scanner to index it. The work is wrapped in an
 * Observable that does nothing until subscribed and emits true once the file is written.
 */
package ru.elvalia.remainder.data.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import ru.elvalia.remainder.R;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FileService {

    private final static String JPG = ".jpg";

    private final Context context;

    @Inject
    public FileService(Context appContext) {
        this.context = appContext;
    }

    /**
     * Builds the path from the public Pictures folder plus a subfolder named after the app name
     * string, creating it when missing; a failed mkdirs raises IOException. When external storage
     * is not mounted it returns null.
     */
    private File getFileStorage() throws IOException {
        File fileStorage = null;
        if (isAvailableExternalStorage()) {
            fileStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + context.getString(R.string.app_name));
            if (!fileStorage.exists()) {
                if (!fileStorage.mkdirs()) {
                    throw new IOException();
                }
            }
        }
        return fileStorage;
    }

    private static boolean isAvailableExternalStorage() {
        // Only MEDIA_MOUNTED counts as available; read-only or removed media do not.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public Observable<Boolean> downloadAndSaveImageToStorage(final String imgUrl) {
        // On subscription the body runs on a new thread, and observeOn(immediate) delivers its
        // events on that same thread.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                FileOutputStream fos = null;
                // Names are built from two digits each for month, day, hour, minute and second,
                // four for the year and three for the millisecond.
                SimpleDateFormat format = new SimpleDateFormat("MMddyyyyHHmmssSSS", Locale.getDefault());
                File file;
                try {
                    // The timestamp name is 17 digits plus ".jpg".
                    file = new File(getFileStorage(), format.format(new Date()) + JPG);
                    // loadImageSync blocks until the picture is fetched, which is why the work
                    // runs on its own thread.
                    Bitmap imageBitmap = ImageLoader.getInstance().loadImageSync(imgUrl);
                    // A picture that did not load is an error, raised before the file is opened.
                    if (imageBitmap == null) {
                        throw new IOException("Picture not loaded: " + imgUrl);
                    }
                    fos = new FileOutputStream(file.getAbsolutePath());
                    // Quality 100 is the highest value the JPEG compressor accepts.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // The broadcast lets gallery apps list the new file without waiting for a
                    // later media scan.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    context.sendBroadcast(mediaScanIntent);
                    subscriber.onNext(true);
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    // The stream is closed here whether or not writing succeeded; completion is
                    // signalled only after a successful close.
                    if(fos!=null) {
                        try {
                            fos.close();
                            subscriber.onCompleted();
                        }catch (IOException e) {
                            subscriber.onError(e);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.immediate());

    }
}
