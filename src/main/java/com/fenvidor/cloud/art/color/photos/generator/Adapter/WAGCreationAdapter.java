/*
 * Shows saved images from a list of file paths, loaded with Glide, and opens WAGPreviewImage for
 * the tapped one. Each tap sends the file's absolute path under "imgPath" and the fixed label
 * "From Gallery" under "from". It then applies the enter and exit transition on the activity given
 * to the constructor.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGPreviewImage;
import com.fenvidor.cloud.art.color.photos.generator.R;

import java.io.File;
import java.util.ArrayList;

public class WAGCreationAdapter extends RecyclerView.Adapter<WAGCreationAdapter.MyViewHolder> {
    Context context;
    ArrayList<String> paths;
    Activity activity;

    /**
     * The same Activity is the context for loading and launching and also the target of
     * overridePendingTransition.
     */
    public WAGCreationAdapter(Activity context, ArrayList<String> paths) {
        this.context = context;
        this.activity = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(this.context).load(this.paths.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is looked up when the tap happens, using the position captured at bind
                // time. getAbsolutePath resolves a relative path against the process's working
                // directory.
                String imgPath = WAGCreationAdapter.this.paths.get(position);
                Intent intent = new Intent(WAGCreationAdapter.this.context, WAGPreviewImage.class);
                intent.putExtra("imgPath", new File(imgPath).getAbsolutePath());
                intent.putExtra("from", "From Gallery");
                WAGCreationAdapter.this.context.startActivity(intent);
                WAGCreationAdapter.this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.creation_item, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.creation_item);
        }
    }
}
