/*
 * Main menu screen shown at launch. During creation it copies the bundled gifeffect.sql asset into
 * the app's database path if that file is missing, then wires the menu buttons and places a native
 * ad. Start and My Creation need storage permission: a click stores its number in pendingAction
 * and requests permission, and onRequestPermissionsResult replays that click once every permission
 * is granted. AdsManager.isNeedToShowAds decides whether the ad, More and Rate views are visible,
 * both in initView and again in onResume.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.example.app.appcenter.MoreApps;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.database.DBAdapter;
import com.fenvidor.cloud.art.color.photos.generator.database.ImportDatabase;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.AdsManager;
import com.fenvidor.cloud.art.color.photos.generator.rateandfeedback.ExitDialogHelperKt;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.TypographyHomeActivity;
import com.fenvidor.cloud.art.color.photos.generator.utils.AppHelper;
import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SplashMenuActivity extends AppCompatActivity {
    private final static String TAG = SplashMenuActivity.class.getSimpleName();
    private RelativeLayout splash_start, splash_my_creation, splash_share;
    boolean openMyPhotosOnGrant;
    /**
     * Which button is waiting on the permission result: 1 means Start, 2 means My Creation, 0
     * means none. It is set before the permission check so the result handler can replay the right
     * click.
     */
    int pendingAction;
    private Activity activity;
    private ImageView iv_logo, iv_share, ic_removeads, splash_more, splash_rateapp;
    private FrameLayout mFrameLayout;
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Request code passed to requestPermissions; the result handler acts only on this code when it
     * re-asks, names the permission and replays clicks.
     */
    private final int STORAGE_PERMISSION_CODE = 23;

    /**
     * Returns true when at least one of the two storage permissions is already granted. Only when
     * both are missing does it ask for both under callingCode and return false, and the caller
     * then stops. The answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkAndRequestStoragePermissions(int callingCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    callingCode);
            return false;
        }
        return true;
    }

    private void initView() {
        splash_start = findViewById(R.id.splash_start);
        splash_my_creation = findViewById(R.id.splash_my_creation);
        ic_removeads = findViewById(R.id.ic_removeads);
        iv_share = findViewById(R.id.iv_share);
        splash_more = findViewById(R.id.splash_more);
        splash_rateapp = findViewById(R.id.splash_rateapp);
        iv_logo = findViewById(R.id.iv_logo);
        mFrameLayout = findViewById(R.id.fl_adplaceholder);

        splash_start.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Set before the check, so a denied-then-granted request can replay this click
                // through performClick.
                pendingAction = 1;
                if (checkAndRequestStoragePermissions(STORAGE_PERMISSION_CODE)) {
                    // Resets the shape choice and the shared category language to 0 so the word
                    // flow starts from defaults.
                    Utils.shapeID = 0;
                    WAGCategory.lang = 0;
                    Intent intent = new Intent(SplashMenuActivity.this, WAGWordInsert.class);
                    intent.putExtra("FromWhere", "SplashMenu");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    // The default-word flag is set after startActivity, while the new screen is
                    // still only queued.
                    Utils.defaultWord = true;
                }
            }
        });

        splash_my_creation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pendingAction = 2;
                if (checkAndRequestStoragePermissions(STORAGE_PERMISSION_CODE)) {
                    // Disabled so repeated taps cannot stack several MyPhotosActivity screens;
                    // onResume turns it back on when the user returns.
                    splash_my_creation.setEnabled(false);
                    splash_my_creation.setClickable(false);
                    Intent i = new Intent(SplashMenuActivity.this, MyPhotosActivity.class);
                    startActivity(i);
                }
            }
        });

        ic_removeads.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SplashMenuActivity.this, TypographyHomeActivity.class);
                startActivity(intent);
            }
        });

        iv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareApp();
            }
        });

        splash_more.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Builds the same share text as shareApp, here handed to the more-apps screen with
                // this package name and the colours and back icon below.
                String share = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n";
                share = share + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
                MoreApps.with(SplashMenuActivity.this)
                        .setAppPackageName(getPackageName())
                        .setShareMessage(share)
                        .setTextColor(getResources().getColor(R.color.no_btn))
                        .setThemeColor(getResources().getColor(R.color.black))
                        .setBackIcon(R.drawable.ic_back)
                        .launch();
            }
        });

        splash_rateapp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                moreApp();
            }
        });
        // With ads on, Rate is hidden and a medium native ad is loaded into fl_adplaceholder, but
        // only when the device is online. With ads off, Rate is shown and the ad holder and More
        // are removed.
        AdsManager adsManager = new AdsManager(this);
        if (adsManager.isNeedToShowAds()) {
            splash_rateapp.setVisibility(View.GONE);
            if (AppHelper.isOnline(this))
                new NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Medium, mFrameLayout, null, true, false, showAd -> null, () -> null);

        } else {
            splash_rateapp.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            splash_more.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system chooser with a plain-text message that names the app and points to its
     * store page. Any exception is printed and swallowed, so a failed share leaves the menu
     * unchanged.
     */
    private void shareApp() {
        try {
            Intent iShare = new Intent(Intent.ACTION_SEND);
            iShare.setType("text/plain");
            iShare.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String share = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n";
            share = share + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
            iShare.putExtra(Intent.EXTRA_TEXT, share);
            activity.startActivity(Intent.createChooser(iShare, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this package's store page through the market: scheme. The flags open it as a separate
     * document task that is not kept in history.
     */
    public void moreApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

    /**
     * Created when the activity object is constructed, with the activity itself as context; CopyDB
     * uses it to open the database and to read it.
     */
    private DBAdapter dba = new DBAdapter(this);
    private String image_name = "";

    /**
     * Database setup task. The copy work is done in onPreExecute, doInBackground only reports
     * success, and onPostExecute logs the row count.
     */
    private class CopyDB extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... arg0) {
            Boolean flag = false;
            try {
                // The flag is set to true on every run, so onPostExecute always receives true.
                flag = true;
            } catch (Exception e) {
            }
            return flag;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread once the copy is finished, and logs how many rows GetAllData
            // returns. The cursor is closed right away because it is used only for the count.
            Cursor cursor = dba.GetAllData();
            Log.e("GetAllData", "onPostExecute: " + cursor.getCount());
            cursor.close();
        }

        @SuppressLint("SdCardPath")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            File yourFile = null;
            try {
                yourFile = getDatabasePath("gifeffect.sql");
                // The copy happens only when no gifeffect.sql database file exists yet; later
                // launches skip it.
                if (!yourFile.exists()) {

                    try {
                        dba.open();
                        dba.close();
                        System.out.println("DAtabase Is copying.....");

                        // The asset stream is stored in the static field just before
                        // ImportDatabase.copyDataBase() is called with no arguments. A failure
                        // here is logged, and the menu still opens.
                        databaseInputStream = getAssets().open("gifeffect.sql");
                        ImportDatabase.copyDataBase();
                    } catch (Exception e1) {
                        Log.e("GetTheData", "onPreExecute: " + e1.getMessage());
                    }

                }
            } catch (Exception e) {
            }

        }

    }


    /**
     * Static, so it can be reached from outside this activity without an instance.
     */
    public static InputStream databaseInputStream;

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly. It logs the stored app-open count and shows
        // the exit dialog.
        Log.e(TAG, "onBackPressed: " + SharedPrefs.getInt(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN));
        ExitDialogHelperKt.displayExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the database setup before the window is configured.
        new CopyDB().execute("");
        // requestWindowFeature must be called before setContentView, so the title bar is removed
        // and fullscreen is set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stored before initView because the click handlers and the permission check use this
        // field.
        this.activity = this;
        setContentView(R.layout.activity_splash_menu);


        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array means the request was interrupted, so nothing is replayed or
        // shown.
        if (permissions.length == 0) {
            return;
        }

        boolean allPermissionsGranted = true;
        // An empty grantResults array leaves allPermissionsGranted true, so the granted branch
        // below runs.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsDenied = false;
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // A rationale answer of true means the user denied without choosing never ask
                // again. False means either granted or permanently denied, which the next check
                // tells apart.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    somePermissionsDenied = true;
                } else {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            // A plain denial under the storage code makes it ask again at once. This repeats until
            // the user grants or picks never ask again.
            if (somePermissionsDenied && requestCode == STORAGE_PERMISSION_CODE) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_CODE);
            }
            if (somePermissionsForeverDenied) {
                String permissionName = "";
                // Only the storage code has a name; any other code leaves the name empty.
                switch (requestCode) {
                    case STORAGE_PERMISSION_CODE:
                        permissionName = "storage";
                        break;
                }

                // Cannot be dismissed by touching outside. Cancel does nothing, while Ok opens
                // this app's system details screen, where storage can be allowed by hand.
                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for " + permissionName + ".")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            }
        } else if (requestCode == STORAGE_PERMISSION_CODE) {
            if (openMyPhotosOnGrant) {
                Intent i = new Intent(SplashMenuActivity.this, MyPhotosActivity.class);
                i.putExtra("from", "menu");
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
            switch (pendingAction) {
                case 0:
                    break;
                case 1:
                    splash_start.performClick();
                    break;
                case 2:
                    splash_my_creation.performClick();
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Turns My Creation back on after the click handler disabled it before opening
        // MyPhotosActivity.
        splash_my_creation.setEnabled(true);
        splash_my_creation.setClickable(true);
        AdsManager adsManager = new AdsManager(this);
        // Re-checks ad state on each return. With ads on, only Rate is hidden here; the ad is not
        // reloaded.
        if (adsManager.isNeedToShowAds()) {
            splash_rateapp.setVisibility(View.GONE);
        } else {
            splash_rateapp.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            splash_more.setVisibility(View.GONE);
        }
    }
}
