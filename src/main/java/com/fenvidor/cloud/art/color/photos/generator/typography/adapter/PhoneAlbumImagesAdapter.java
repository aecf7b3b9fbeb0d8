/*
 * Shows a grid of image paths loaded with Glide. A row whose load fails is marked by setting its
 * item view's tag to "failed". Each bind clears the tag and shows the progress bar; the Glide
 * listener hides the bar and, on failure, sets the tag. A tap reads the tag: for a failed row it
 * shows a dialog that only OK can close, and otherwise it stores the path in Share.imageUrl and
 * opens CropImageActivity. When the hosting intent has an "activity" extra and an ad is due, a
 * shown interstitial ends the tap without starting any screen.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.WordCloudApplication;
import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.CropImageActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import java.util.ArrayList;
import java.util.List;

public class PhoneAlbumImagesAdapter extends RecyclerView.Adapter<PhoneAlbumImagesAdapter.ViewHolder> {

    private Activity activity;
    private List<String> al_album = new ArrayList<>();

    public PhoneAlbumImagesAdapter(Activity context, ArrayList<String> al_album) {
        this.activity = context;
        this.al_album = al_album;
    }

    @Override
    public int getItemCount() {
        return al_album.size();
    }

    @Override
    public PhoneAlbumImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhoneAlbumImagesAdapter.ViewHolder holder, final int position) {
        // The name is hidden and the progress bar shown on every bind, until the image load ends.
        holder.albumName.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);

        // The height is the saved "screen_height" preference divided by three, e.g. 1920 gives 640
        // px.
        holder.albumImage.getLayoutParams().height = SharedPrefs.getInt(activity, "screen_height") / 3;
        // Clearing the tag keeps a reused view from carrying an earlier row's failed mark into
        // this row.
        holder.itemView.setTag(null);
        Glide.with(activity).load(al_album.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setTag("failed");
                // Returning false lets Glide go on with its normal failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into the ImageView.
                return false;
            }
        }).into(holder.albumImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Log.e("PhoneAlbumImagesAdapter", "startResultActivity has activity --> " + activity.getIntent().hasExtra("activity"));

                // The cast needs the root of item_phone_photo to be a RelativeLayout; any other
                // root throws ClassCastException.
                RelativeLayout layout = (RelativeLayout) v;
                String tag = "";
                if (layout.getTag() != null) {
                    tag = layout.getTag().toString();
                }
                if (tag != null && !tag.equals("")) {
                    Log.e("onClick: ", "getTag ==> " + layout.getTag());

                    // A "failed" tag marks an image that could not be loaded
                    if (tag.equals("failed")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

                        builder.setTitle("Failed");

                        builder.setMessage("This image is corrupted. please select another image");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        // With cancel turned off, back presses and outside touches do not close
                        // the dialog; only OK does.
                        builder.setCancelable(false);
                        builder.show();
                        return;
                    }
                }
                performClick();
            }

            // Both branches set Share.imageUrl before starting the crop screen, and both pass the
            // same path as "selected_phone_image".
            private void performClick() {
                Intent newintent;

                if (activity.getIntent().hasExtra("activity")) {
                    Log.e("PhoneAlbumImagesAdapter", "startResultActivity photo path --> " + al_album.get(position));

                    Share.imageUrl = al_album.get(position);
                    // When an ad is due and requestNewInterstitial() returns true, the method
                    // returns here; Share.imageUrl is already set but no screen starts.
                    if (Share.isNeedToAdShow(activity)) {
                        if (WordCloudApplication.getInstance().requestNewInterstitial()) {
                            return;
                        }
                        newintent = new Intent(activity, CropImageActivity.class);
                    } else {
                        newintent = new Intent(activity, CropImageActivity.class);
                    }
                    // Only this branch tells the crop screen that the image came from the photo
                    // album.
                    newintent.putExtra("activity", "PhotoAlbum");
                } else {
                    Share.imageUrl = al_album.get(position);

                    // The isFromHomeAgain flag is raised only when the isFromHomeForChange flag is
                    // already set; otherwise both are left as they are.
                    if (Share.isFromHomeForChange) {
                        Share.isFromHomeAgain = true;
                    }

                    newintent = new Intent(activity, CropImageActivity.class);

                }

                newintent.putExtra("selected_phone_image", al_album.get(position));
                activity.startActivity(newintent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView albumImage, imageCorrupt;
        TextView albumName;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            albumName = view.findViewById(R.id.tv_album_name);
            albumImage = view.findViewById(R.id.iv_album_image);
            imageCorrupt = view.findViewById(R.id.iv_corrupt_image);
            progressBar = view.findViewById(R.id.progressBar);

        }

    }
}
