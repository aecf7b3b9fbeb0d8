/*
 * Shows shape thumbnails read from the "shapethumb" assets folder and lets the user pick one for
 * the word image. The current choice lives in Utils.shapeID. A tap stores the position there and
 * in Utils.numCount and sets WAGWordImage.flagShape. It then redraws the shared word view, rebinds
 * every row so the blue frame moves, and fades out and hides the RecyclerView passed to the
 * constructor. ImageLoadTask shows a progress dialog that cannot be cancelled while it runs.
 * Errors while showing the dialog are dropped, and errors while dismissing it are printed.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordContent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WAGShapeRecyclerAdapter extends RecyclerView.Adapter<WAGShapeRecyclerAdapter.ShapeHolder> {
    Context context;
    /**
     * One stream field is reused across binds; each bind opens, decodes and closes it.
     */
    InputStream inputStream;
    LayoutInflater inflater;
    RecyclerView shapeList;
    ArrayList<String> shapeNames;
    ProgressDialog progressDialog;

    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                WAGShapeRecyclerAdapter.this.progressDialog = new ProgressDialog(WAGShapeRecyclerAdapter.this.context);
                WAGShapeRecyclerAdapter.this.progressDialog.setMessage("process....");
                WAGShapeRecyclerAdapter.this.progressDialog.setCancelable(false);
                WAGShapeRecyclerAdapter.this.progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                WAGShapeRecyclerAdapter.this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ShapeHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ShapeHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imgframe);
        }
    }

    public WAGShapeRecyclerAdapter(Context context, ArrayList<String> names, RecyclerView recyclerView) {
        this.context = context;
        this.shapeNames = names;
        this.inflater = LayoutInflater.from(context);
        // Kept only so it can be faded and hidden once a shape is tapped.
        this.shapeList = recyclerView;
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeHolder(this.inflater.inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        new WordContent();
        try {
            // Names in shapeNames are relative to the shapethumb asset folder. A missing file
            // prints the stack trace and leaves the stream null.
            this.inputStream = this.context.getAssets().open("shapethumb/" + this.shapeNames.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.imageView.setImageBitmap(BitmapFactory.decodeStream(this.inputStream));
        // Closed once decoded; a later failed open then decodes nothing rather than this stream.
        try {
            // If opening failed, the stream is null here, and the resulting exception is caught
            // and dropped.
            this.inputStream.close();
            this.inputStream = null;
        } catch (Exception e) {
        }
        // Blue frame for the selected shape and gray for all others. Both are set on every bind,
        // so a recycled holder does not keep an old frame.
        if (Utils.shapeID == position) {
            holder.imageView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_back_blue));
        } else {
            holder.imageView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_back_gray));
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAGonClick", "onClick: " + position);
                // All selection state is set before the word view is redrawn and before the rows
                // are rebound.
                WAGWordImage.flagShape = true;
                Utils.numCount = position;
                Utils.shapeID = position;
                WAGWordImage.mWordView.redraw();
                WAGShapeRecyclerAdapter.this.notifyDataSetChanged();
                // The list starts its fade-out and is set GONE in the same step.
                WAGShapeRecyclerAdapter.this.shapeList.startAnimation(AnimationUtils.loadAnimation(WAGShapeRecyclerAdapter.this.context, R.anim.fade_out));
                WAGShapeRecyclerAdapter.this.shapeList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.shapeNames.size();
    }
}
