// Stand-in for the private picker com.example.gallery.AGallery: it hands on to the system image
// picker through the caller's launcher and reads back the chosen Uris and their file paths.
package com.example.gallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;

import com.example.gallery.engine.impl.GlideEngine;
import com.example.gallery.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AGallery {

    // Kept to resolve content: Uris in obtainPathResult, which gets no Context.
    private static Context appContext;

    private AGallery(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    public static AGallery from(Activity activity) {
        return new AGallery(activity);
    }

    public Builder choose(Set<MimeType> mimeTypes) {
        return new Builder(mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) paths.add(pathOf(uri));
        return paths;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
            // no DATA column: the picked file is copied below
        }
        File copy = new File(appContext.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static final class Builder {

        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        Builder(Set<MimeType> mimeTypes) {
            this.mimeTypes = mimeTypes;
        }

        // These settings shape the library's own picker screen; the system picker has its own.
        public Builder countable(boolean countable) {
            return this;
        }

        public Builder showSingleMediaType(boolean single) {
            return this;
        }

        public Builder capture(boolean capture) {
            return this;
        }

        public Builder isNeedToShowAd(boolean showAd) {
            return this;
        }

        public Builder captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        public Builder minSelectable(int min) {
            return this;
        }

        public Builder restrictOrientation(int orientation) {
            return this;
        }

        public Builder showPreview(boolean preview) {
            return this;
        }

        public Builder thumbnailScale(float scale) {
            return this;
        }

        public Builder imageEngine(GlideEngine engine) {
            return this;
        }

        public Builder maxSelectable(int max) {
            maxSelectable = max;
            return this;
        }

        public void forResult(ActivityResultLauncher<Intent> launcher, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType t : mimeTypes) types[i++] = t.mimeTypeName;
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            if (maxSelectable > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            launcher.launch(intent);
        }
    }
}
