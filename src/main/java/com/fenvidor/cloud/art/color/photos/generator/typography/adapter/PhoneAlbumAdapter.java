/*
 * Lists the device's photo albums, each row showing a cover image loaded with Universal Image
 * Loader from its file path, along with the album name. A tap copies the album's photo URIs into
 * photoUris and opens AlbumImagesActivity, passing that list as "image_list" and the name as
 * "album_name". The constructor sets up the shared ImageLoader singleton and the display options
 * that every bind uses.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.AlbumImagesActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.PhoneAlbum;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.PhonePhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PhoneAlbumAdapter extends RecyclerView.Adapter<PhoneAlbumAdapter.ViewHolder> {

    private List<PhoneAlbum> al_album = new ArrayList<PhoneAlbum>();
    /**
     * Reused for every tap; it holds only the URIs of the album tapped last.
     */
    ArrayList<String> photoUris = new ArrayList<>();

    Context context;

    public PhoneAlbumAdapter(Context context, Vector<PhoneAlbum> vector_phoneAlbums) {
        this.context = context;
        this.al_album = vector_phoneAlbums;

        // The library's global loader is initialised here with the default configuration; binds
        // then reach the same singleton through getInstance().
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        // Shows a loading drawable while decoding and a fallback drawable on failure, caches in
        // memory and on disk, and decodes as RGB_565, which takes 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.progress_big_animation)
                .cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.ic_currpt)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getItemCount() {
        return al_album.size();
    }

    @Override
    public PhoneAlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        return new ViewHolder(itemView);
    }

    private DisplayImageOptions options;
    ImageLoader imageLoader;

    @Override
    public void onBindViewHolder(PhoneAlbumAdapter.ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // The cover URI is treated as a file path and given a file scheme prefix so the loader
        // reads it from local storage.
        ImageLoader.getInstance().displayImage("file:///" + al_album.get(position).getCoverUri(), holder.albumImage, options);
        // The row height is a fifth of the screen height, e.g. 1920 px gives 384 px.
        holder.albumImage.getLayoutParams().height = Share.screenHeight / 5;

        holder.albumName.setText(al_album.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared first so URIs from a previously tapped album do not carry
                // over into this intent.
                photoUris.clear();
                Log.e("TAG", "Images====>" + al_album.get(position).getAlbumPhotos().size());
                for (int i = 0; i < al_album.get(position).getAlbumPhotos().size(); i++) {
                    photoUris.add(al_album.get(position).getAlbumPhotos().get(i).getPhotoUri());
                }

                Intent intent = new Intent(context, AlbumImagesActivity.class);
                intent.putStringArrayListExtra("image_list", photoUris);
                intent.putExtra("album_name", al_album.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView albumName;
        ImageView albumImage;

        public ViewHolder(View view) {
            super(view);

            albumName = view.findViewById(R.id.tv_album_name);
            albumImage = view.findViewById(R.id.iv_album_image);
        }
    }
}
