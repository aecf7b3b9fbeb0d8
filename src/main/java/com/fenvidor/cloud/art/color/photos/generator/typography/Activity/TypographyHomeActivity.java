/*
 * Home screen of the typography feature. It lets the user pick one photo, by camera or from a
 * gallery picker, for one of two effects, and hands the chosen file path to CropImageActivity
 * through the static Share.imageUrl. It can also open MyPhotosActivity. Each image action first
 * checks runtime permissions. When some are missing, it records pendingAction and requests them,
 * and onRequestPermissionsResult resumes that same action once everything is granted. It also
 * listens for billing events, loads a native ad sized by the screen diagonal, and hides the ad
 * views once the ad-removal purchase is recorded.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.example.gallery.AGallery;
import com.example.gallery.MimeType;
import com.example.gallery.engine.impl.GlideEngine;
import com.example.gallery.internal.entity.CaptureStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenvidor.cloud.art.color.photos.generator.Activity.MyPhotosActivity;
import com.fenvidor.cloud.art.color.photos.generator.Activity.OnSingleClickListener;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.AdsManager;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.InAppConstantsKt;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.InAppPurchaseHelper;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.image.ImagePicker;
import com.fenvidor.cloud.art.color.photos.generator.utils.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements InAppPurchaseHelper.OnPurchased so that purchase outcomes started from the remove-ads
 * button come back to this screen through the callbacks at the end of the class.
 */
public class TypographyHomeActivity extends AppCompatActivity implements InAppPurchaseHelper.OnPurchased {

    private static final int REQUEST_SETTINGS_PERMISSION = 102;
    private CardView color_effect,sketch_effect;
    private ImageView iv_myphotos, iv_share,iv_remove_ads;
    private final static String TAG = TypographyHomeActivity.class.getSimpleName();
    /**
     * Holds "camera", "gallery" or "my_photos", the last action the user tried. It is empty until
     * the first tap and is read when a permission result arrives, to decide what to resume.
     */
    private String pendingAction = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Missing permissions for the storage-only actions. cameraPermissionsNeeded holds those for the
     * camera action, and each list is rebuilt by its own check method.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private List<String> cameraPermissionsNeeded = new ArrayList<>();
    /**
     * Request codes that tell onRequestPermissionsResult which request returned. 23 covers storage
     * only (my photos and gallery), and 22 covers camera plus storage.
     */
    public final int STORAGE_PERMISSION_CODE = 23;
    public final int STORAGE_PERMISSION_CODE_CAMERA = 22;
    private int SelectPicture = 1012;
    /**
     * Lets anonymous listener classes reach the activity, since inside them "this" is the
     * listener.
     */
    private TypographyHomeActivity activity = this;
    FrameLayout adContainer;
    Animation shakeAnimation;
    AlertDialog.Builder dialogBuilder;
    public static float divice_width;


    /**
     * Content URI built by FileProvider for imagePath. It is handed to the camera app as the
     * output target and is only logged afterwards.
     */
    Uri cameraUri = null;
    /**
     * Absolute path of the file the camera writes to. It is empty until a capture starts or the
     * saved state restores it.
     */
    String imagePath = "";
    /**
     * The camera app writes the photo into the file passed as EXTRA_OUTPUT, so the result carries
     * no image; imagePath must be set before launch and is what gets handed on. It is kept in the
     * saved state, since this screen may be recreated while the camera app is open.
     */
    ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled or failed capture gives a result other than RESULT_OK, and then
                    // nothing is passed on.
                    if (result.getResultCode() == RESULT_OK) {
                        Log.d(TAG, "onActivityResult: " + cameraUri);
                        // Share.imageUrl is how CropImageActivity gets its image here, as a plain
                        // file path rather than a URI.
                        Share.imageUrl = imagePath;
                        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                        startActivity(intent);
                    }
                }
            });

    /**
     * Receives the result of the picker that photosclick opens. The picker allows at most one
     * image, so the first entry is the only one.
     */
    ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        List<Uri> imageUri = AGallery.obtainResult(result.getData());
                        // minSelectable(0) allows an empty result, so the list is checked before
                        // reading index 0.
                        if (imageUri != null && imageUri.size() > 0) {
                            // The path list parallels the URI list, so index 0 is the path of the
                            // one selected image.
                            Share.imageUrl = AGallery.obtainPathResult(result.getData()).get(0);
                            Intent intent = new Intent(activity, CropImageActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typo_home);
        // Restores the capture path so that a camera result arriving after this screen was
        // recreated still knows which file was written.
        imagePath = savedInstanceState == null ? "" : savedInstanceState.getString("imagePath", "");

        // Registers this activity as the listener for purchase callbacks.
        InAppPurchaseHelper.Companion.getInstance().initBillingClient(this, this);

        // Raw pixel size of the default display, published in Share statics and also saved to
        // SharedPrefs.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Share.screenHeight = display.getHeight();
        Share.screenWidth = display.getWidth();
        SharedPrefs.save(this, "screen_height", Share.screenHeight);
        SharedPrefs.save(this, "screen_width", Share.screenWidth);
        initView();
        // Resets values on each creation: showface goes back to "false" and any stored
        // background_image is removed.
        SharedPrefs.save(activity, "showface", "false");
        SharedPrefs.removeKey(activity, "background_image");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across recreation. It pairs with the restore in onCreate.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked each time the screen comes to the foreground, so a purchase finished
        // elsewhere hides the remove-ads button and the ad container and shows the share button.
        if (new AdsManager(this).isNeedToShowAds()) {
            iv_remove_ads.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
        } else {
            iv_remove_ads.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }


    private void cameraclick() {
        // pendingAction is set whether or not access is granted, so the permission result handler
        // knows to launch the camera.
        boolean hasPermission = checkAndRequestPermissionscamera();
        pendingAction = "camera";
        if (hasPermission) {
            // The file name is the current time in milliseconds. For example, a capture at 1234 ms
            // gives a path ending in "Camera/1234.jpeg", a fresh name for each capture.
            imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera/" + System.currentTimeMillis() + ".jpeg";
            File mFile = new File(imagePath);
            // The authority must match the FileProvider declared for this package, and the file
            // must lie in one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", mFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app store the full-size image at that URI instead of
            // returning it in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraLauncher.launch(intent);
        } else {
            // Asks for every missing camera and storage permission in one request under code 22.
            ActivityCompat.requestPermissions(this, cameraPermissionsNeeded.toArray(new String[cameraPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE_CAMERA);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Queries the DATA column for the content URI, moves to the first row and returns its value.
     * The URI is expected to resolve to at least one row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    // Collects the missing storage permissions; true when all are granted
    private boolean checkAndRequestPermissions() {
        // Cleared first so that a permission granted since the last call is not asked for again.
        listPermissionsNeeded.clear();
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // An empty list means both storage permissions are already granted.
        return listPermissionsNeeded.isEmpty();
    }

    // Collects the missing camera and storage permissions; true when all are granted
    @SuppressLint("NewApi")
    private boolean checkAndRequestPermissionscamera() {
        //clear previous permissions if there are any
        cameraPermissionsNeeded.clear();

        // Camera is checked first, then the same two storage permissions as
        // checkAndRequestPermissions.
        int camerapermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionsNeeded.add(Manifest.permission.CAMERA);

        }


        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return cameraPermissionsNeeded.isEmpty();
    }

    //runtime permisssion result
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code picks the branch: 23 for storage-only requests, 22 for requests that
        // include the camera.
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                // Takes the denial branch if either storage permission is still missing after the
                // user answered.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // A true rationale means the user denied but can still be asked, so it is only
                    // logged. Otherwise the dialog below offers the app's system settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        Log.e("TAG", "onRequestPermissionsResult: deny");

                    } else {
                        Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                        new AlertDialog.Builder(this)
                                .setTitle("Permissions Required")
                                .setMessage("Please allow permission for storage")
                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        //Do Nothing
                                    }
                                })
                                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Opens this package's details page in system settings,
                                        // where permissions can be switched on by hand. The
                                        // positive button, labelled "Cancel", does nothing.
                                        Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                } else {
                    // pendingAction holds the action that was waiting for this grant, so the same
                    // action is resumed here once permissions are in place.
                    if (pendingAction == "camera") {
                        // Same capture setup as cameraclick, with a new timestamped file.
                        imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera/" + System.currentTimeMillis() + ".jpeg";
                        File mFile = new File(imagePath);
                        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", mFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        cameraLauncher.launch(intent);

                    } else if (pendingAction == "gallery") {
                        pendingAction = "gallery";

                        // Same single-image picker configuration as photosclick. Its result goes
                        // to galleryLauncher.
                        AGallery.from(this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .showSingleMediaType(true)
                                .capture(false)
                                .isNeedToShowAd(Share.isNeedToAdShow(activity))
                                .captureStrategy(new CaptureStrategy(false, getPackageName() + ".FileProvider", "temp"))
                                .maxSelectable(1)
                                .minSelectable(0)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .showPreview(true)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(galleryLauncher, 102);

                    } else if (pendingAction == "my_photos") {
                        pendingAction = "my_photos";
                        // Resumes the my-photos action once storage access is granted.
                        startActivity(new Intent(this, MyPhotosActivity.class));

                    }
                }
                break;
            case STORAGE_PERMISSION_CODE_CAMERA:

                // The camera grant decides the dialog; the camera starts only when the storage
                // permissions requested with it are granted too.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                        Log.e("TAG", "onRequestPermissionsResult: deny");

                    } else {
                        Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                        new AlertDialog.Builder(this)
                                .setTitle("Permissions Required")
                                .setMessage("Please allow permission for camera")
                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        //Do Nothing
                                    }
                                })
                                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();

                    }
                } else if (checkAndRequestPermissionscamera()) {

                    if (pendingAction == "camera") {
                        imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera/" + System.currentTimeMillis() + ".jpeg";
                        File mFile = new File(imagePath);
                        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", mFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        cameraLauncher.launch(intent);
                    } else if (pendingAction == "gallery") {
                        pendingAction = "gallery";

                        AGallery.from(this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .showSingleMediaType(true)
                                .capture(false)
                                .isNeedToShowAd(Share.isNeedToAdShow(activity))

                                .captureStrategy(new CaptureStrategy(false, getPackageName() + ".FileProvider", "temp"))
                                .maxSelectable(1)
                                .minSelectable(0)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .showPreview(true)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(galleryLauncher, 102);

                    } else if (pendingAction == "my_photos") {
                        pendingAction = "my_photos";
                        startActivity(new Intent(this, MyPhotosActivity.class));
                    }

                }

                break;
        }
    }

    /**
     * Binds the views, wires each button to its action, and then either loads a native ad or hides
     * the ad views, depending on AdsManager.
     */
    private void initView() {
        color_effect = findViewById(R.id.color_effect);
        sketch_effect = findViewById(R.id.sketch_effect);
        iv_myphotos = findViewById(R.id.iv_myphoto);
        iv_remove_ads = findViewById(R.id.iv_remove_ads);
        iv_share = findViewById(R.id.iv_share);
        adContainer = findViewById(R.id.frameLayout);
        iv_myphotos.setOnClickListener(view -> myphotosclick());

        // Records the chosen effect in both Share.activiychoose and the TypoEFFECT pref before the
        // image is picked. This button also sets Share.tilesketch to true.
        color_effect.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Share.activiychoose = "typoeffect";
                Share.tilesketch = true;
                SharedPrefs.save(activity, "TypoEFFECT", "typoeffect");
                selectImage();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        // Records "typosketch" the same way but leaves Share.tilesketch unchanged.
        sketch_effect.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Share.activiychoose = "typosketch";
                SharedPrefs.save(activity, "TypoEFFECT", "typosketch");
                selectImage();
            }
        });

        iv_remove_ads.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                purchaseItem();
            }
        });

        iv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareApp();
            }
        });

        // The back arrow just closes this screen.
        findViewById(R.id.backpress_Image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });


        if (new AdsManager(this).isNeedToShowAds()) {
            iv_remove_ads.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            // The ad is requested only when the device is online. Offline, the container stays as
            // laid out and the remove-ads button is still shown.
            if (AppHelper.isOnline(this)) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Pixel size over dots per inch gives the physical size. For example, 1080x1920 px
                // at 420 dpi gives 2.57 by 4.57 inches, a diagonal of about 5.24, so the Big ad is
                // chosen.
                float widthInch = metrics.widthPixels / metrics.xdpi;
                float heightInch = metrics.heightPixels / metrics.ydpi;
                double diagonalInches = Math.sqrt(Math.pow(widthInch, 2) + Math.pow(heightInch, 2));


                // Screens up to 5 inches get the medium native ad, larger ones the big one
                if (diagonalInches <= 5) {
                    NativeAdvancedModelHelper helper = new NativeAdvancedModelHelper(this);
                    // Both the load-result and the second callback do nothing and return null.
                    helper.loadNativeAdvancedAd(NativeAdsSize.Medium, adContainer, null, true, false, isLoaded -> {
                        return null;
                    }, () -> {
                        return null;
                    });
                } else {
                    NativeAdvancedModelHelper helper = new NativeAdvancedModelHelper(TypographyHomeActivity.this);
                    helper.loadNativeAdvancedAd(NativeAdsSize.Big, adContainer, null, true, false, isLoaded -> {
                        return null;
                    }, () -> {
                        return null;
                    });
                }
            }
        } else {
            iv_remove_ads.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }


    private void myphotosclick() {
        // Storage access is checked before pendingAction is set. If it is missing, the request
        // under code 23 later resumes this action.
        boolean hasPermission = checkAndRequestPermissions();
        pendingAction = "my_photos";
        if (hasPermission) {
            startActivity(new Intent(this, MyPhotosActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }
    }


    /**
     * Opens a one-image, portrait-only picker with preview, using Glide for thumbnails at 0.85
     * scale. Without storage access, it asks under code 23 and the result handler reopens the
     * picker.
     */
    private void photosclick() {
        boolean hasPermission = checkAndRequestPermissions();
        pendingAction = "gallery";
        if (hasPermission) {
            AGallery.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .showSingleMediaType(true)
                    .capture(false)
                    .isNeedToShowAd(Share.isNeedToAdShow(activity))
                    .captureStrategy(new CaptureStrategy(false, getPackageName() + ".FileProvider", "temp"))
                    .maxSelectable(1)
                    .minSelectable(0)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .showPreview(true)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(galleryLauncher, 102);
        } else {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void purchaseItem() {
        // Shows the purchase dialog for the ad-removal product. The outcome arrives through
        // onPurchasedSuccess or onProductAlreadyOwn.
        InAppConstantsKt.showPurchaseAlert(this, "com.wordcloud.adsremove", false);
    }

    /**
     * Handles results sent through the older onActivityResult path for code 102 (the number also
     * passed to forResult) and for SelectPicture. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent intent;
        if (requestCode == 102) {
            // Storage access is re-checked. Without it, the result is dropped silently.
            boolean hasPermission = checkAndRequestPermissions();
            if (hasPermission) {
                Uri captureUri = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
                if (captureUri != null) {
                    Log.e(TAG, "captureUri  " + captureUri.getPath());
                }
                if (captureUri == null) return;
                // The URI's path part is used directly as a file path, and the method stops if no
                // file exists there, so no crop screen opens.
                File file = new File(captureUri.getPath());
                if (!file.exists()) return;
                Share.imageUrl = file.getAbsolutePath();
                intent = new Intent(this, CropImageActivity.class);
            } else {
                return;
            }
        } else if (requestCode == SelectPicture) {
            if (data == null) {
                Log.e(TAG, "onActivityResult: Data is Null");
                return;
            }

            // The content URI is turned into a file path through getRealPathFromURI before it is
            // stored in Share.imageUrl.
            Uri path = data.getData();
            File photofile = new File(getRealPathFromURI(path));
            Share.imageUrl = photofile.getAbsolutePath();
            Log.e(TAG, "onActivityResult: " + getRealPathFromURI(path));
            intent = new Intent(getApplicationContext(), CropImageActivity.class);
        } else return;
        startActivity(intent);
    }

    /**
     * Sends a plain-text chooser with the app name and a store link built from the package name.
     * Any exception is caught and only printed.
     */
    private void shareApp() {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String shareText = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n";
            shareText = shareText + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to take a photo or choose one. The choice is matched by its label text, so
     * changing a label means changing the matching comparison too.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    cameraclick();
                } else if (options[item].equals("Choose from Gallery")) {
                    photosclick();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }

        });
        dialogBuilder.show();
    }

    @Override
    public void onProductAlreadyOwn() {
        Log.e("onProductPurchased", "Purchased");
        com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs.savePref(this, "is_ads_removed", true);
        InAppConstantsKt.showPurchaseSuccess(this);
        removeAds();
    }

    @Override
    public void onBillingUnavailable() {

    }

    @Override
    public void onBillingKeyNotFound(@NotNull String msg) {

    }

    @Override
    public void onPurchasedSuccess(@NotNull Purchase purchase) {
        Log.e("onProductPurchased", "Purchased");
        com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs.savePref(this, "is_ads_removed", true);
        InAppConstantsKt.showPurchaseSuccess(this);
        removeAds();
    }

    @Override
    public void onBillingSetupFinished(@NotNull BillingResult billingResult) {

    }

    /**
     * Re-runs the same AdsManager check as onResume. It shows the remove-ads button while ads are
     * still needed, and otherwise hides it and the ad container and shows the share button.
     */
    private void removeAds() {
        if (new AdsManager(this).isNeedToShowAds()) {
            iv_remove_ads.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
        } else {
            iv_remove_ads.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }

}
