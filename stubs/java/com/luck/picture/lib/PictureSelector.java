// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not the library's code.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system gallery or camera for a request code and turns the returned intent into
 * LocalMedia with file paths. Like the library, the settings of the last request are kept once
 * for the whole app.
 */
public final class PictureSelector {

    static Context appContext;
    static PictureSelectionModel lastRequest;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** Shows the picture at position full screen; a tap closes it. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Context context = activity != null ? activity : fragment.getActivity();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only this one picture is shown, while the library's preview lets the user swipe through
        // all of medias.
        imageView.setImageURI(Uri.fromFile(new File(medias.get(position).getPath())));
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * The media chosen: what was passed in selectionMedia and not dropped, followed by what the
     * gallery or camera returned, at most maxSelectNum.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The result is rebuilt from the newest request held for the app, not read from the intent
        // as in the library, so even a null intent gives the earlier selection and any camera
        // output rather than an empty list.
        PictureSelectionModel request = lastRequest;
        if (request == null) {
            return result;
        }
        result.addAll(request.selected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (request.cameraOutput != null) {
            uris.add(request.cameraOutput);
        }
        for (Uri uri : uris) {
            if (result.size() >= request.maxSelectNum) {
                break;
            }
            // Each pick becomes a new copy in the cache with a new path every time, where the
            // library gives the gallery file's own path.
            String path = toFile(uri, request.mimeType == PictureMimeType.ofVideo() ? "mp4" : "jpg");
            if (path != null) {
                result.add(media(path, request));
            }
        }
        if (uris.isEmpty() && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera that was given no output returns only a small bitmap.
            String path = saveJpeg((Bitmap) data.getExtras().get("data"), 90);
            if (path != null) {
                result.add(media(path, request));
            }
        }
        return result;
    }

    private static LocalMedia media(String path, PictureSelectionModel request) {
        LocalMedia media = new LocalMedia(path);
        if (request.compress && request.mimeType == PictureMimeType.ofImage()) {
            media.setCompressPath(compress(path, request.compressMaxKB));
        }
        return media;
    }

    /** Re-encodes the picture as JPEG, lowering the quality until it fits maxKB. */
    private static String compress(String path, int maxKB) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        String out = null;
        for (int quality = 90; quality >= 10; quality -= 10) {
            if (out != null) {
                new File(out).delete();
            }
            out = saveJpeg(bitmap, quality);
            if (out == null || maxKB <= 0 || new File(out).length() <= maxKB * 1024L) {
                break;
            }
        }
        return out;
    }

    private static String saveJpeg(Bitmap bitmap, int quality) {
        File file = newFile("jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** A file path for the uri; content is copied into the app's cache. */
    private static String toFile(Uri uri, String extension) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile(extension);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private static int fileCount;

    private static File newFile(String extension) {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (fileCount++) + "." + extension);
    }
}
