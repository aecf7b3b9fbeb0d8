/*
 * Covers the path into the editor. An effect card's Add Photo dialog leads to a gallery picker or
 * the camera; the chosen file reaches CropImageActivity through the static Share.imageUrl;
 * cropping writes crop.png and opens NewPhotoEditorActivity. The album grid is fed real PNGs made
 * by image(), and the tests wait with TypographyEditorTest.runUntil until every cell's progress
 * bar is gone before tapping. clearState empties Share's screen size and image path before each
 * test, so checks on Share.imageUrl reflect only the current test's pick. Every tap goes through
 * tap(), which steps past the repeat-tap guard and drains the looper.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.AlbumImagesActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.CropImageActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.NewPhotoEditorActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.TypographyHomeActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The typography part's input: picking a photo, cropping it, and the album grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypographyInputTest {

    /**
     * Granted up front where a test wants the storage gate passed without being asked.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void clearState() {
        // A screen size of zero and an empty path stand for an app in which the typography home
        // screen has not yet run.
        Share.screenWidth = 0;
        Share.screenHeight = 0;
        Share.imageUrl = "";
    }

    private static void tap(Activity activity, int id) {
        // Two seconds per tap keeps back-to-back taps clear of the one-second guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        // Idling lets dialogs and starts the click posted take place before the caller looks for
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 200x200 PNG: left half red, right half blue. */
    private static File image(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // eraseColor fills everything with red, and the loop then paints columns 100 to 199 blue.
        // This gives the same layout as the editor test's crop.
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, Color.BLUE);
        // Kept in the app's private files folder, so writing it needs no storage permission.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap decode(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            // BitmapFactory returns null for data it cannot decode, so callers check with
            // assertNotNull.
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Taps an effect card and picks an entry of the Add Photo dialog. */
    private static void addPhoto(TypographyHomeActivity home, int card, int item) {
        tap(home, card);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Entries are picked by index. The tests show that 1 leads to the ACTION_GET_CONTENT
        // picker and 0 to the camera path.
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TypographyHomeActivity home() {
        // albumGrid() uses this to set up the typography state; without it AlbumImagesActivity
        // goes back to the start screen, as the last test shows.
        return Robolectric.buildActivity(TypographyHomeActivity.class).setup().get();
    }

    @Test
    public void galleryPick_fromSplashIcon_opensCropOnThatFile() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashMenuActivity splash = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        // With storage already granted, this tap goes straight to the typography home screen
        // without a permission request.
        tap(splash, R.id.ic_removeads);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(TypographyHomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Built from the exact intent the splash screen sent, so any extras it carries reach the
        // home screen.
        TypographyHomeActivity home = Robolectric.buildActivity(TypographyHomeActivity.class, toHome).setup().get();
        ShadowActivity shadow = shadowOf(home);

        addPhoto(home, R.id.color_effect, 1);
        // The effect is stored as soon as the card's dialog entry is chosen, before any photo has
        // been picked.
        assertEquals("typoeffect", Share.activiychoose);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A cancelled pick opens nothing.
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        addPhoto(home, R.id.sketch_effect, 1);
        assertEquals("typosketch", Share.activiychoose);
        picker = shadow.getNextStartedActivity();
        File file = image("picked.png");
        // A file Uri in the result data must be turned into a plain absolute path in
        // Share.imageUrl, and the crop screen must be opened.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), Share.imageUrl);
    }

    @Test
    public void cameraWaitsForGrants_thenCropsTheFileItWrote_evenAfterRecreation() throws IOException {
        // As on a device: DCIM lies in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ActivityController<TypographyHomeActivity> controller = Robolectric.buildActivity(TypographyHomeActivity.class).setup();
        TypographyHomeActivity home = controller.get();
        ShadowActivity shadow = shadowOf(home);

        addPhoto(home, R.id.color_effect, 0);
        // Choosing the camera first asks for permissions, so the next started intent is the
        // permission request, not a capture.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(22, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, STORAGE[0], STORAGE[1]);
        // A new int[] is all zeros, which is PERMISSION_GRANTED, so every requested permission
        // reads as granted in the callback.
        home.onRequestPermissionsResult(22, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Read as a started-for-result intent so its request code can be sent back to the
        // recreated activity later.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        Intent camera = forResult.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera app writes the photo into the file behind that FileProvider Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(home.getPackageName() + ".FileProvider", output.getAuthority());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The home screen expects the capture file in DCIM/Camera under the name that ends the
        // Uri, so the test's PNG is moved there as if the camera app had written it.
        File shot = new File(dir, output.getLastPathSegment());
        assertTrue(dir.isDirectory() || dir.mkdirs());
        assertTrue(image("shot.png").renameTo(shot));
        // The phone is turned while the camera app is open.
        controller.recreate();
        // The result goes to the new instance with null data, so the activity must find the
        // capture path on its own after being recreated.
        shadowOf(controller.get()).callOnActivityResult(forResult.requestCode, Activity.RESULT_OK, null);
        Intent crop = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(shot.getAbsolutePath(), Share.imageUrl);
        // Checks that the path refers to a picture that decodes, not only that the path is set.
        assertNotNull(decode(Share.imageUrl));
    }

    @Test
    public void cropKeepsTheFramedPart_andOpensTheEditor() throws IOException {
        // The crop screen takes its input from Share.imageUrl, so the intent built here carries no
        // extras.
        Share.imageUrl = image("photo.png").getAbsolutePath();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        ImageViewTouch view = crop.findViewById(R.id.iv_crop);
        // The view must be laid out before zooming, because the expected crop size is worked out
        // from its size.
        assertTrue(view.getWidth() > 0);
        // Zoomed in twice around the centre: about half of each side stays in the frame.
        view.zoomTo(2f, 0);
        shadowOf(Looper.getMainLooper()).idle();

        tap(crop, R.id.tv_done);
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(NewPhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        File out = new File(editor.getStringExtra("image_path"));
        // The crop always goes to crop.png in the cache, the same file the editor test opens.
        assertEquals(new File(crop.getCacheDir(), "crop.png"), out);
        Bitmap cropped = decode(out.getPath());
        // Screen pixels per source pixel: the 200-pixel image first fits the shorter side of the
        // view, and the zoom then doubles that. For a 400x600 view the fit is 2 and the zoom makes
        // it 4, so the crop should be 100 by 150 source pixels, within 2.
        float shown = 2 * Math.min(view.getWidth(), view.getHeight()) / 200f;
        assertEquals(view.getWidth() / shown, cropped.getWidth(), 2);
        assertEquals(view.getHeight() / shown, cropped.getHeight(), 2);
        // Zooming around the centre keeps the seam in the middle, so the crop's left edge is red
        // and its right edge is blue.
        assertEquals(Color.RED, cropped.getPixel(5, 50));
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() - 5, 50));
        // The crop screen closes itself once the editor has been started.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void missingFile_isRefused() {
        Share.imageUrl = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getPath();
        // Only create() runs. The missing file is rejected while the activity is being created: it
        // finishes, shows a toast and starts nothing.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).create().get();
        assertTrue(crop.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    /** The album grid on these files, once every cell's image load has ended. */
    private static RecyclerView albumGrid(String... paths) throws Exception {
        // Opens the typography home screen first, so the album screen finds the state it needs and
        // does not go back to the start screen.
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumImagesActivity.class)
                .putStringArrayListExtra("image_list", new ArrayList<>(Arrays.asList(paths))).putExtra("album_name", "Holidays");
        AlbumImagesActivity album = Robolectric.buildActivity(AlbumImagesActivity.class, intent).setup().get();
        assertEquals("Holidays", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = album.findViewById(R.id.rcv_album_images);
        // A grid of three columns, with one cell for each path given.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(paths.length, grid.getAdapter().getItemCount());
        // Image loads end asynchronously, and each cell's progress bar is hidden once its load has
        // ended, so tapping earlier could act on a cell still loading.
        TypographyEditorTest.runUntil(() -> {
            for (int i = 0; i < paths.length; i++) {
                if (grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.progressBar).getVisibility() != View.GONE) return false;
            }
            return true;
        });
        return grid;
    }

    @Test
    public void albumGrid_tapOpensCropOnThatImage() throws Exception {
        String second = image("2.png").getPath();
        RecyclerView grid = albumGrid(image("1.png").getPath(), second, image("3.png").getPath());
        // Taps the second cell. Both the intent extra and Share.imageUrl must hold that cell's
        // path.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The grid's context is the album activity itself, so its shadow shows what the tap
        // started.
        Intent crop = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(second, crop.getStringExtra("selected_phone_image"));
        assertEquals(second, Share.imageUrl);
    }

    @Test
    public void albumGrid_brokenFileShowsTheDialogAndOpensNoCrop() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.jpg");
        try (OutputStream out = new FileOutputStream(broken)) {
            // A .jpg name with text inside: the file exists but cannot be decoded.
            out.write("not a picture".getBytes());
        }
        RecyclerView grid = albumGrid(image("1.png").getPath(), broken.getPath());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exact message must match; the dialog's message sits in the platform's
        // android.R.id.message view.
        assertEquals("This image is corrupted. please select another image", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf((Activity) grid.getContext()).getNextStartedActivity());
    }

    @Test
    public void restartApp_withoutTypographyState_goesBackToStart() {
        // Built without opening the typography home screen first, after clearState zeroed Share's
        // screen size. The album screen must then give up during create().
        AlbumImagesActivity album = Robolectric.buildActivity(AlbumImagesActivity.class).create().get();
        assertTrue(album.isFinishing());
        Intent start = shadowOf(album).getNextStartedActivity();
        assertEquals(SplashMenuActivity.class.getName(), start.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP and NEW_TASK with nothing added, so the app starts
        // again from the start screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags());
    }
}
