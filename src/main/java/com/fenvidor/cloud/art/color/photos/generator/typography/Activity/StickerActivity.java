/*
 * Shows a three-column grid of sticker images from the "stickers" asset folder, and adds a tapped
 * one to the editor's shared sticker view before closing. Setup runs only when Share.RestartApp
 * returns true. It wires the buttons, then uses AdsManager and connectivity to decide whether to
 * load interstitial, native and gift ads or to hide the ad views and show a share button.
 * GetSticker shows a blocking progress dialog, decodes the assets off the main thread, then binds
 * StickerAdapter_Assets over stickerarray on the main thread. sortArray orders the file names by
 * the number after a delimiter.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.app.ads.helper.GiftIconHelper;
import com.example.app.ads.helper.InterstitialAdHelper;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.WordCloudApplication;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.AdsManager;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.DrawableSticker;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Sticker;
import com.fenvidor.cloud.art.color.photos.generator.typography.adapter.StickerAdapter_Assets;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.StickerModel_Assets;
import com.fenvidor.cloud.art.color.photos.generator.utils.AppHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static flag, set to false when the more-apps button is tapped.
     */
    public static Boolean is_closed = true;
    private FrameLayout frameLayout;

    private ImageView iv_back, iv_more_app, iv_blast, iv_share_app;
    private RecyclerView rv_sticker;

    private ArrayList<StickerModel_Assets> stickerarray = new ArrayList<>();
    private AssetManager assetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All layout and view setup happens only when this returns true; otherwise no content view
        // is set here.
        if (Share.RestartApp(StickerActivity.this)) {
            setContentView(R.layout.activity_sticker);
            assetManager = getAssets();
            rv_sticker = findViewById(R.id.rv_sticker);
            iv_back = findViewById(R.id.iv_back_again);
            iv_more_app = findViewById(R.id.iv_more_app);
            iv_blast = findViewById(R.id.iv_blast);
            frameLayout = findViewById(R.id.frameLayout);
            iv_share_app = findViewById(R.id.iv_share_app);
            iv_back.setOnClickListener(this);
            iv_share_app.setOnClickListener(this);

            // With ads not needed or no connection, the ad container and more-apps button are
            // hidden and the share button is shown in their place.
            if (!(new AdsManager(this).isNeedToShowAds()) || !AppHelper.isOnline(this)) {
                iv_more_app.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                iv_share_app.setVisibility(View.VISIBLE);
            } else {
                // The callbacks do nothing; each returns null because the callback type expects a
                // return value.
                InterstitialAdHelper.INSTANCE.loadInterstitialAd(this, true, () -> {
                    return null;
                });
                new NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Medium, frameLayout, null, true, false, aBoolean -> {
                    return null;
                }, () -> {
                    return null;
                });
                GiftIconHelper.loadGiftAd(this, (LottieAnimationView) findViewById(R.id.gift_ad_icon), (LottieAnimationView) findViewById(R.id.gift_blast_ad_icon));

            }


            // The same condition as above, inverted. The cast that follows requires the background
            // resource to be a frame animation, and any failure in this block is only printed.
            if (new AdsManager(this).isNeedToShowAds() && AppHelper.isOnline(this)) {
                try {
                    iv_more_app.setVisibility(View.GONE);
                    iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
                    final AnimationDrawable frameAnimation = (AnimationDrawable) iv_more_app.getBackground();
                    frameAnimation.start();
                    loadInterstialAd();

                    // A tap swaps the button for the blast animation and asks the application for
                    // an interstitial; if none is ready, both views are hidden.
                    iv_more_app.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            is_closed = false;
                            iv_more_app.setVisibility(View.GONE);
                            iv_blast.setVisibility(View.VISIBLE);
                            AnimationDrawable blastAnimation = (AnimationDrawable) iv_blast.getBackground();
                            blastAnimation.start();
                            boolean loaded = WordCloudApplication.getInstance().requestNewInterstitial();
                            if (!loaded) {
                                Log.e("else", "else");
                                iv_blast.setVisibility(View.GONE);
                                iv_more_app.setVisibility(View.GONE);
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                iv_more_app.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                iv_share_app.setVisibility(View.VISIBLE);

            }


            // Three columns; the adapter is attached later, once GetSticker finishes.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            rv_sticker.setLayoutManager(layoutManager);
            LoadSticker();

        }


    }


    private void loadInterstialAd() {


    }


    @Override
    public void onClick(View view) {
        // iv_more_app is not handled here: its own click listener is set above, and it is not
        // registered with this class.
        if (view == iv_more_app) {
            if (Share.is_button_click1) {
                AccountRedirectActivity.get_url(this);
            }
        } else if (view == iv_back) {
            finish();
        } else if (view == iv_share_app) {
            shareApp();
        }
    }

    /**
     * Opens a chooser for a plain-text share holding the app name and a store listing for this
     * package; any exception is printed and ignored.
     */
    private void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download this amazing " + getString(R.string.app_name).toLowerCase() + " app from play store" + "\n\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads every sticker drawable from assets. The decoding runs in doInBackground, and the
     * adapter is created in onPostExecute on the main thread.
     */
    private class GetSticker extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StickerActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Names are sorted before decoding, so grid position follows the numeric suffix
                // and not string order.
                String[] files = assetManager.list("stickers");
                sortArray(files, "sticker_");
                for (int i = 0; i < files.length; i++) {
                    // Each stream is closed after decoding. An IOException ends the whole loop,
                    // but stickers already added stay in stickerarray and are still shown.
                    InputStream in = assetManager.open("stickers/" + files[i]);
                    Drawable d = Drawable.createFromStream(in, null);
                    in.close();
                    StickerModel_Assets stickermodel = new StickerModel_Assets();
                    stickermodel.setDrawable(d);
                    stickerarray.add(stickermodel);


                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The non-cancelable progress dialog is dismissed before the grid is bound.
            progressDialog.dismiss();
            StickerAdapter_Assets stickerAdapter = new StickerAdapter_Assets(StickerActivity.this, stickerarray);
            rv_sticker.setAdapter(stickerAdapter);
            stickerAdapter.setEventListener(new StickerAdapter_Assets.EventListener() {
                @Override
                public void onDeleteMember(int position) {
                }

                @Override
                public void onItemViewClicked(int position) {

                    // The tapped drawable is wrapped in a sticker tagged "cartoon" and placed on
                    // the editor's static stickerView. It is also recorded in drawables_sticker
                    // when that list exists, and the view is made visible and unlocked before this
                    // screen closes.
                    Sticker sticker = new DrawableSticker(stickerarray.get(position).getDrawable());
                    sticker.setTag("cartoon");
                    NewPhotoEditorActivity.stickerView.addSticker(sticker);
                    if (NewPhotoEditorActivity.drawables_sticker != null) {
                        NewPhotoEditorActivity.drawables_sticker.add(sticker);
                    }
                    Share.isStickerAvail = true;
                    Share.isStickerTouch = true;

                    NewPhotoEditorActivity.stickerView.setVisibility(View.VISIBLE);
                    NewPhotoEditorActivity.stickerView.setLocked(false);
                    finish();


                }
            });


        }
    }

    private void LoadSticker() {
        GetSticker getSticker = new GetSticker();
        getSticker.execute();
    }

    /**
     * Sorts names by the number between the delimiter and the first dot. For "sticker_10.png"
     * against "sticker_2.png" it compares 10 with 2, so 2 comes first. Each name must contain the
     * delimiter followed by digits; otherwise split or parseInt throws. The delimiter is used as a
     * regular expression by split.
     */
    private void sortArray(String[] array, final String delimiter) {
        Arrays.sort(array, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                lhs = lhs.split(delimiter)[1];
                lhs = lhs.split("\\.")[0];
                rhs = rhs.split(delimiter)[1];
                rhs = rhs.split("\\.")[0];
                return Integer.valueOf(Integer.parseInt(lhs)).compareTo(Integer.parseInt(rhs));
            }
        });
    }

}
