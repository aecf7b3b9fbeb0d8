/*
 * Shows a grid of photo files, each loaded by Picasso into a cell sized from the screen width, and
 * reports taps back to the caller. The constructor reads the display width once, and every bind
 * reuses it for the cell size. The listener given at construction receives the tapped view and the
 * adapter position of its row.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenvidor.cloud.art.color.photos.generator.R;

import java.io.File;
import java.util.ArrayList;

public class MyPhotosAdapter extends RecyclerView.Adapter<MyPhotosAdapter.ViewHolder> {

    private boolean blnTouch = false;
    final Context context;

    int photoWidth;
    private ArrayList<File> al_my_photos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    /**
     * The context is cast to Activity to reach its window manager, so a context that is not an
     * Activity throws ClassCastException here. The list is stored as the caller's own reference,
     * so later changes to it show up once the adapter is notified.
     */
    public MyPhotosAdapter(Context context, ArrayList<File> al_my_photos, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.al_my_photos = al_my_photos;
        photoWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return al_my_photos.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps this holder out of RecyclerView's recycle pool, so an image that is still loading
        // is not shown in a row rebound to another file.
        holder.setIsRecyclable(false);

        // Decodes at 200 by 200 pixels whatever the cell size is. The progress bar is hidden only
        // on success, so it stays visible after a failed load.
        Picasso.with(context).load(al_my_photos.get(position)).resize(200, 200).into(holder.photoView, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }
        });

        holder.photoView.getLayoutParams().width = photoWidth / 3;
        // The width is divided first and then scaled by 1.2: on a 1080-pixel display a cell is 360
        // wide and 432 high.
        holder.photoView.getLayoutParams().height = (int) ((photoWidth / 3) * 1.2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
                mOnItemClickListener.onItemClick(v, position);

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name, parent, false);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_cake_image);
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
