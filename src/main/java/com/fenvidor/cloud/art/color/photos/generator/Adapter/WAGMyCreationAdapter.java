/*
 * Feeds image thumbnails from file paths to a list or grid through the older BaseAdapter
 * interface. Each image is loaded with Glide into a center-cropped 250 by 250 pixel cell, and a
 * tap opens WAGPreviewImage. It also has a two-pass helper that decodes a file at reduced size:
 * the first pass reads only the bounds, then a sample size is picked from the image's shorter
 * side.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGPreviewImage;
import com.fenvidor.cloud.art.color.photos.generator.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class WAGMyCreationAdapter extends BaseAdapter {
    private WAGMyCreationAdapter adapter;
    private Bitmap bm;
    private byte[] byteArray;
    private ArrayList<String> imageList = new ArrayList<>();
    ImageView imageView;
    LayoutInflater inflater;
    private Context mContext;
    private ByteArrayOutputStream stream;

    public WAGMyCreationAdapter(Context context, ArrayList<String> imageList) {
        this.mContext = context;
        this.imageList = imageList;
    }

    /**
     * Divides the image's shorter side by the requested size that matches its orientation. For a
     * 4000 by 3000 landscape image and a 500 by 500 request, smallerSide is 3000, the target is
     * reqHeight 500, and the result is round(3000/500) = 6. BitmapFactory rounds this down to a
     * power of two, so the image decodes at 4. An image within both limits keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int smallerSide;
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                smallerSide = height;
            } else {
                smallerSide = width;
            }
            // The local height is reused here as the target length, not the image height.
            // Landscape images target reqHeight; portrait and square images target reqWidth.
            if (width > height) {
                height = reqHeight;
            } else {
                height = reqWidth;
            }
            inSampleSize = Math.round((float) smallerSide / height);
        }
        return inSampleSize;
    }

    /**
     * The bounds-only pass fills outWidth and outHeight without allocating pixels. The second pass
     * then decodes using the chosen sample size.
     */
    public Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public int getCount() {
        return this.imageList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched again on every call, though it is used only when no recycled view is passed in.
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            this.imageView = (ImageView) this.inflater.inflate(R.layout.creation_item, parent, false).findViewById(R.id.creation_item);
            // getView returns the ImageView itself rather than its inflated layout root, so the
            // ImageView gets list-level layout params directly.
            this.imageView.setLayoutParams(new AbsListView.LayoutParams(250, 250));
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Reuse the recycled view instead of the last one inflated
            this.imageView = (ImageView) convertView;
        }
        // imageView is one shared field that points at the view for the current call. The listener
        // below captures position, not the field.
        Glide.with(this.mContext).load(this.imageList.get(position)).into(this.imageView);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is looked up at tap time. Unlike WAGCreationAdapter, no transition
                // animation is applied.
                String imgPath = WAGMyCreationAdapter.this.imageList.get(position);
                Intent intent = new Intent(WAGMyCreationAdapter.this.mContext, WAGPreviewImage.class);
                intent.putExtra("imgPath", new File(imgPath).getAbsolutePath());
                intent.putExtra("from", "From Gallery");
                WAGMyCreationAdapter.this.mContext.startActivity(intent);
            }
        });
        return this.imageView;
    }
}
