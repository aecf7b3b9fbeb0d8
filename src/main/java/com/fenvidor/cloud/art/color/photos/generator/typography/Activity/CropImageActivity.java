/*
 * Decodes the picked image at a bounded size, shows it in a zoomable view, and on Done cuts out
 * the region currently on screen. The crop is written as a PNG to the cache, and its path is
 * passed to NewPhotoEditorActivity as "image_path". The bitmap field is set in onCreate and used
 * by the crop step, so the screen finishes at once when decoding fails.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Shows the picked image (Share.imageUrl, a file path) to be framed by moving and zooming it.
 * Done keeps the part that is visible in the view and opens the editor on it.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    // Pictures larger than this on their longer side are decoded at a smaller size.
    private static final int MAX_SIDE = 2048;

    private ImageViewTouch iv_crop;
    private ImageView iv_back;
    private TextView tv_done;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        bitmap = decodeImage(Share.imageUrl);
        // Returning before the views are wired means no button can reach the crop code with a null
        // bitmap.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "Image could not be loaded", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        iv_crop = findViewById(R.id.iv_crop);
        iv_back = findViewById(R.id.iv_back);
        tv_done = findViewById(R.id.tv_done);
        iv_crop.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        iv_crop.setImageBitmap(bitmap);
        iv_back.setOnClickListener(this);
        tv_done.setOnClickListener(this);
    }

    private Bitmap decodeImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        options.inSampleSize = 1;
        // The first decode only fills outWidth and outHeight, and the sample size then doubles
        // until the longer side fits. A 5000 x 3000 file goes through 1, 2 and 4 and is decoded at
        // 1250 x 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decodeFile(path, options);
    }

    private Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The part of the bitmap that is visible in the view, in bitmap pixels; the whole bitmap when
     * the view has no size yet.
     */
    private Bitmap getFramedBitmap() {
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix inverse = new Matrix();
        // The image view's matrix maps bitmap pixels to view pixels, so its inverse maps the view
        // rectangle back into the bitmap. Take a 500 x 500 view, zoomed so one bitmap pixel fills
        // one view pixel and shifted by (-200, -100): the result is (200, 100, 700, 600).
        if (iv_crop.getWidth() > 0 && iv_crop.getHeight() > 0 && iv_crop.getImageViewMatrix().invert(inverse)) {
            RectF visible = new RectF(0, 0, iv_crop.getWidth(), iv_crop.getHeight());
            inverse.mapRect(visible);
            Rect framed = new Rect();
            visible.round(framed);
            // intersect clips the rounded rectangle to the bitmap in place. When the image was
            // moved fully out of view there is no overlap, and the whole bitmap is kept.
            if (framed.intersect(rect)) {
                rect = framed;
            }
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void cropDone() {
        // Each crop overwrites the same cache file.
        File file = new File(getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            getFramedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, NewPhotoEditorActivity.class);
        intent.putExtra("image_path", file.getAbsolutePath());
        startActivity(intent);
        // Finishing here means Back from the editor skips this screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == iv_back) {
            finish();
        } else if (view == tv_done) {
            cropDone();
        }
    }
}
