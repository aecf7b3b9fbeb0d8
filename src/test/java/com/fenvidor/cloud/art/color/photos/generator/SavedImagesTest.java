/*
 * Writes real PNG files into Utils.getSaveFolder with chosen modification times, then drives the
 * screens that list them, the WAGPreviewImage viewer's share and delete actions, and the
 * WAGInitial menu. Taps, looper idling and capture of the next started Intent come from
 * WordCloudFlowTest's static helpers. Each check follows the Intent a tap produced rather than
 * looking inside the screens. Storage permissions are granted before any screen that asks for
 * them, since a refusal closes WAGInitial.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvidor.cloud.art.color.photos.generator.WordCloudFlowTest.idle;
import static com.fenvidor.cloud.art.color.photos.generator.WordCloudFlowTest.next;
import static com.fenvidor.cloud.art.color.photos.generator.WordCloudFlowTest.open;
import static com.fenvidor.cloud.art.color.photos.generator.WordCloudFlowTest.row;
import static com.fenvidor.cloud.art.color.photos.generator.WordCloudFlowTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.MyPhotosActivity;
import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGInitial;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGMyCreation;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGPreviewImage;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordInsert;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The saved-images lists, the viewer's share and delete, and the older start menu. */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * An 8x8 PNG is written so the file decodes as a real image. Its last-modified time is then
     * forced, and the assert makes sure the time was actually set, since the newest-first checks
     * depend on it.
     */
    private static File save(String name, long modified) throws Exception {
        File folder = Utils.getSaveFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /**
     * Taps a list item and returns the path it sends to the viewer. Along the way it checks that
     * the Intent targets WAGPreviewImage with from = "From Gallery".
     */
    private static String previewPath(Activity list, View item) {
        tap(item);
        Intent intent = next(list);
        assertEquals(WAGPreviewImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("From Gallery", intent.getStringExtra("from"));
        return intent.getStringExtra("imgPath");
    }

    /**
     * Builds the same Intent the lists send, so the viewer can be opened directly for a given
     * file.
     */
    private static WAGPreviewImage preview(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WAGPreviewImage.class)
                .putExtra("from", "From Gallery").putExtra("imgPath", file.getAbsolutePath());
        return open(WAGPreviewImage.class, intent);
    }

    /**
     * Delete goes through a confirmation AlertDialog. The positive button confirms, and the idle
     * runs any work the click posted.
     */
    private static void confirmDelete(WAGPreviewImage viewer) {
        tap(viewer.findViewById(R.id.toolbar_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void myPhotosListsNewestFirst_previewSharesAndDeletes() throws Exception {
        // Three files 300,000 ms (5 min) apart. "newer" has the latest time, 1_700_000_600_000.
        File older = save("word-20240101_10_00_00.png", 1_700_000_000_000L);
        save("word-20240102_10_00_00.png", 1_700_000_300_000L);
        File newer = save("word-20240103_10_00_00.png", 1_700_000_600_000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashMenuActivity splash = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        tap(splash.findViewById(R.id.splash_my_creation));
        // Started from the Intent the splash tap produced. The controller is kept so the list can
        // be paused and resumed after the delete.
        ActivityController<MyPhotosActivity> photosController = Robolectric.buildActivity(MyPhotosActivity.class, next(splash)).setup();
        MyPhotosActivity photos = photosController.get();
        RecyclerView list = photos.findViewById(R.id.rv_my_photos);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is the newest file and row 2 the oldest, which confirms the list sorts by
        // modification time, newest first.
        assertEquals(newer.getAbsolutePath(), previewPath(photos, row(list, 0)));
        assertEquals(older.getAbsolutePath(), previewPath(photos, row(list, 2)));

        // WAGMyCreation lists the same folder, newest first too.
        WAGMyCreation creation = Robolectric.buildActivity(WAGMyCreation.class).setup().get();
        RecyclerView grid = creation.findViewById(R.id.creation_recycler);
        // Grid rows carry the click on their creation_item child, so the tap goes there rather
        // than to the row root.
        assertEquals(newer.getAbsolutePath(), previewPath(creation, row(grid, 0).findViewById(R.id.creation_item)));

        WAGPreviewImage viewer = preview(newer);
        // The viewer decoded the file named in imgPath into its ImageView.
        assertNotNull(((ImageView) viewer.findViewById(R.id.clicked_image)).getDrawable());
        tap(viewer.findViewById(R.id.toolbar_share));
        Intent chooser = next(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND in a chooser. The file goes out as a content Uri under the
        // provider authority, not as a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("bkson.wordart.artgenerator.provider", stream.getAuthority());

        confirmDelete(viewer);
        // Confirming removes the file, shows "File Deleted." and closes the viewer.
        assertFalse(newer.exists());
        assertEquals("File Deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // Back on the list, the deleted image is gone.
        photosController.pause().resume();
        // The count falls from 3 to 2 only after the pause and resume, so the list is expected to
        // reload its contents on resume.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void alreadyDeletedFileIsReported() throws Exception {
        File file = save("word-20240103_10_00_00.png", 1_700_000_000_000L);
        WAGPreviewImage viewer = preview(file);
        // The file is removed behind the viewer's back, so the confirmed delete finds nothing. The
        // viewer reports this and stays open.
        assertTrue(file.delete());
        confirmDelete(viewer);
        assertEquals("File Already Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void emptyFolderShowsTheEmptyPanels() throws Exception {
        // No file is saved in this test, and Robolectric gives each test a fresh app sandbox, so
        // both screens start with nothing to list.
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        assertEquals(View.VISIBLE, photos.findViewById(R.id.tv_no_photos).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.rv_my_photos).getVisibility());
        WAGMyCreation creation = Robolectric.buildActivity(WAGMyCreation.class).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.logo_linear).getVisibility());
        assertEquals(View.GONE, creation.findViewById(R.id.grid_linear).getVisibility());

        // A folder that cannot be listed (a file in its place here) shows the empty panel too.
        File folder = Utils.getSaveFolder(creation);
        folder.getParentFile().mkdirs();
        // A plain file in the folder's place makes File.listFiles return null, which the screen
        // must handle like an empty folder.
        assertTrue(folder.createNewFile());
        creation = Robolectric.buildActivity(WAGMyCreation.class).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.logo_linear).getVisibility());
    }

    @Test
    public void viewerWithoutAnImage_sharesNothing() {
        // The Intent carries no imgPath extra.
        WAGPreviewImage viewer = open(WAGPreviewImage.class, new Intent(RuntimeEnvironment.getApplication(), WAGPreviewImage.class));
        tap(viewer.findViewById(R.id.toolbar_share));
        // With no image loaded, share must start no activity at all.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void initialMenu_startsFreshWords_myCreation_rateAndInvite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Seeds the static word list with a leftover entry. The check below then shows that Start
        // replaces it instead of reusing it.
        Utils.tagStrings = new String[]{"Leftover"};
        Utils.defaultWord = false;
        WAGInitial initial = Robolectric.buildActivity(WAGInitial.class).setup().get();

        tap(initial.findViewById(R.id.btn_start));
        WAGWordInsert insert = open(WAGWordInsert.class, next(initial));
        ListView words = insert.findViewById(R.id.lv_words);
        assertTrue(words.getAdapter().getCount() > 0);
        assertFalse("Leftover".equals(words.getAdapter().getItem(0)));

        tap(initial.findViewById(R.id.btn_my_creation));
        assertEquals(WAGMyCreation.class.getName(), next(initial).getComponent().getClassName());

        menuItem(initial, R.id.action_rate);
        Intent rate = next(initial);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + initial.getPackageName(), rate.getDataString());
        menuItem(initial, R.id.action_invite);
        // Invite wraps an ACTION_SEND in a chooser, and its text names the app's package.
        Intent invite = next(initial).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains(initial.getPackageName()));
    }

    @Test
    public void rateWithoutAStoreApp_opensTheStorePageOnTheWeb() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WAGInitial initial = Robolectric.buildActivity(WAGInitial.class).setup().get();
        // Only a browser is registered, and only for the http store page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + initial.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(initial.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        menuItem(initial, R.id.action_rate);
        assertEquals(web.getDataString(), next(initial).getDataString());
    }

    /** Opens the popup menu from its button and taps the item in the shown list. */
    private static void menuItem(WAGInitial initial, int id) {
        // Shows the popup from the imgMore1 button. Its content is either the ListView itself or a
        // container whose first child is the list.
        tap(initial.findViewById(R.id.imgMore1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not by position, and the click passes no view.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // Reached only when no item in the shown list has the requested id.
        throw new AssertionError("no menu item " + id);
    }

    @Test
    public void refusedStoragePermissionClosesTheMenu() {
        WAGInitial initial = Robolectric.buildActivity(WAGInitial.class).setup().get();
        // Creating WAGInitial must already have requested storage permission with its request
        // code.
        assertEquals(WAGInitial.RequestPermissionCodeStorage, shadowOf(initial).getLastRequestedPermission().requestCode);
        initial.onRequestPermissionsResult(WAGInitial.RequestPermissionCodeStorage,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow Permission to Create Word Art Creator.", ShadowToast.getTextOfLatestToast());
        // A denial shows the toast and closes the menu.
        assertTrue(initial.isFinishing());
    }
}
