/*
 * Shows a grid of remote images described by JSON entries, loading each thumbnail with Picasso
 * from its low_resolution URL. A tap reads the entry's standard_resolution URL, stores it in the
 * static Share.imageUrl and starts one of two screens. If the hosting activity's intent has an
 * "activity" extra, it opens the photo editor in social mode, saves the URL under "camera_file"
 * and sets the Share background mode. Otherwise it opens the crop screen with the URL as an extra.
 * A missing URL is logged and the row or tap does nothing more.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.CropImageActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.NewPhotoEditorActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramImageAdapter extends RecyclerView.Adapter<InstagramImageAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<JSONObject> al_image = new ArrayList<JSONObject>();

    public InstagramImageAdapter(Activity context, ArrayList<JSONObject> al_image) {
        this.activity = context;
        this.al_image = al_image;
    }

    @Override
    public int getItemCount() {
        return al_image.size();
    }

    @Override
    public InstagramImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InstagramImageAdapter.ViewHolder holder, final int position) {

        try {
            // Each entry needs low_resolution.url. If it is missing, the row's image is cleared and
            // the name label keeps its previous visibility.
            String url = al_image.get(position).getJSONObject("low_resolution").getString("url");

            // fit() sizes the decode to the view bounds and centerCrop() fills them, trimming the
            // overflow; the placeholder shows until the download ends.
            Picasso.with(activity).load(url).placeholder(R.drawable.progress_big_animation).centerCrop().fit().into(holder.albumImage);
            holder.albumName.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // Cancelling first stops an earlier pending load for this view from landing after the
            // image has been cleared.
            Picasso.with(activity).cancelRequest(holder.albumImage);
            holder.albumImage.setImageDrawable(null);
        }

        // The row height is a quarter of the screen height, e.g. 1920 px gives 480 px, and is set
        // on every bind.
        holder.albumImage.getLayoutParams().height = Share.screenHeight / 4;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent;
                    // Only the presence of the extra is checked, never its value.
                    if (activity.getIntent().hasExtra("activity")) {
                        Share.imageUrl = al_image.get(position).getJSONObject("standard_resolution").getString("url");

                        intent = new Intent(activity, NewPhotoEditorActivity.class);
                        // The URL is also saved to preferences, and social mode is flagged both as
                        // the string extra "true" and as the static Share.is_social.
                        SharedPrefs.save(activity, "camera_file", al_image.get(position).getJSONObject("standard_resolution").getString("url"));
                        intent.putExtra("is_social", "true");
                        Share.is_social = true;
                        Share.modeBackground = Share.MODE_BACKGROUND.CAMETA;
                    } else {
                        Share.imageUrl = al_image.get(position).getJSONObject("standard_resolution").getString("url");

                        intent = new Intent(activity, CropImageActivity.class);
                        // The crop screen gets the URL under "selected_image", while
                        // Share.imageUrl holds the same value.
                        intent.putExtra("selected_image", al_image.get(position).getJSONObject("standard_resolution").getString("url"));
                    }

                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView albumImage;
        TextView albumName;

        public ViewHolder(View view) {
            super(view);
            albumName = view.findViewById(R.id.tv_album_name);
            albumImage = view.findViewById(R.id.iv_album_image);
        }
    }
}
