/*
 * The start screen: it asks for storage write permission on launch and closes if that is refused,
 * and it plays one bounce animation on its two buttons. One button resets shared state in Utils
 * and WAGCategory and then opens word entry. The other opens the saved creations gallery. A
 * separate image opens a popup menu whose items come back to onMenuItemClick, where rating,
 * sharing the app and transitions are handled.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

public class WAGInitial extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the storage answer.
     */
    public static final int RequestPermissionCodeStorage = 105;
    private ImageButton btn_start, btn_myCreation;

    /**
     * Returns true at once below API 23, where the manifest grants permissions at install, or when
     * the permission is already held. Otherwise it starts the asynchronous system request and
     * returns false before the user answers; the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCodeStorage);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only btn_start and btn_my_creation are registered with this listener; imgMore gets its
        // own MoreButtonClickListener.
        switch (v.getId()) {
            case R.id.btn_start:
                // Resets the shared shape and language selections to 0, so each new creation
                // starts from the same defaults whatever was chosen last time.
                Utils.shapeID = 0;
                WAGCategory.lang = 0;
                startActivity(new Intent(this, WAGWordInsert.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // startActivity only queues the launch, so this flag is still set before
                // WAGWordInsert runs its onCreate.
                Utils.defaultWord = true;
                break;

            case R.id.btn_my_creation:
                startActivity(new Intent(this, WAGMyCreation.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);

        ImageView imgMore = findViewById(R.id.imgMore1);
        imgMore.setOnClickListener(new MoreButtonClickListener());

        btn_start = findViewById(R.id.btn_start);
        btn_myCreation = findViewById(R.id.btn_my_creation);

        btn_start.setOnClickListener(this);
        btn_myCreation.setOnClickListener(this);

        // The same Animation object is started on both buttons, so they bounce together.
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        btn_start.startAnimation(myAnim);
        btn_myCreation.startAnimation(myAnim);
        // The boolean result is not needed here, because a refusal is handled in
        // onRequestPermissionsResult by closing the screen.
        checkStoragePermission();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate:
                // There is no break here, so after the store page opens, execution continues into
                // the shared transition below. Without a store app the page opens on the web.
                try {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            // These two items only apply the enter/exit transition and start no activity of their
            // own.
            case R.id.action_moreby:
            case R.id.privacy_policy:
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // Shares a plain-text invite with a store link built from this package name; any
            // launch failure is swallowed and gives no feedback.
            case R.id.action_invite:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Word Cloud");
                    share.putExtra(
                            Intent.EXTRA_TEXT,
                            "Download Word Art Creator app from   - https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Application"));

                } catch (Exception e) {}
                break;
            default:
                break;
        }
        // Returns false for every item, including those it handled.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCodeStorage:
                // grantResults is empty when the permission dialog is interrupted, and that counts
                // as a refusal here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(
                                    this, "Allow Permission to Create Word Art Creator.", Toast.LENGTH_SHORT)
                            .show();
                    // Without storage permission the start screen closes, and with it the app's
                    // entry point.
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a new popup anchored to the tapped view on every call, inflates R.menu.main into it,
     * and routes item clicks to this activity.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main, popup.getMenu());
        popup.show();
    }

    /**
     * Forwards clicks on the imgMore image to showPopup with that view as the anchor.
     */
    class MoreButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showPopup(view);
        }
    }
}
