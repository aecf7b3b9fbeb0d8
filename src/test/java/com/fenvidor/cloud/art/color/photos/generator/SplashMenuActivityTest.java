/*
 * Runs the launcher's home menu under Robolectric and checks four things: the bundled database is
 * copied and holds its words, the Start and My Creation buttons wait for storage permission, the
 * rate and more-apps buttons depend on the ads state, and Back asks before closing. Every test
 * starts from launch(), which runs the whole lifecycle and drains the main looper, so work posted
 * during start-up is done before any assertion. Taps go through tap() so the activity's repeat-tap
 * guard never drops them. grantStorage() grants in the shadow application and then delivers the
 * result callback, after which the activity replays the button tapped before.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.fenvidor.cloud.art.color.photos.generator.Activity.MyPhotosActivity;
import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordInsert;
import com.fenvidor.cloud.art.color.photos.generator.database.DBAdapter;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.TypographyHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

/** The home menu as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashMenuActivityTest {

    /**
     * Both storage permissions, in the one order used for grantPermissions and for the callback;
     * GRANTED needs one entry per name, in the same positions.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    private SplashMenuActivity launch() {
        // setup() runs create, start, resume and the first layout.
        SplashMenuActivity activity = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        // Idling the main looper lets everything the activity posted while starting run before the
        // caller asserts on views or on the database file.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int rows(SplashMenuActivity activity) {
        // Counts every row GetAllData() returns and closes the cursor, so a test can call this
        // repeatedly without leaving cursors open.
        Cursor cursor = new DBAdapter(activity).GetAllData();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Taps as a user would: more than the one-second double-tap guard after the previous tap. */
    private static void tap(SplashMenuActivity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    /** The only screen started is the system's permission request. */
    private static void assertOnlyPermissionAsked(SplashMenuActivity activity) {
        // Reads the queue of started intents in order: the first must be the permission request,
        // and a second read of null proves no other screen was opened. Request code 23 must match
        // the code grantStorage() sends back.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(23, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    private static void grantStorage(SplashMenuActivity activity) {
        // The grant goes into the shadow application first, so any permission check made while the
        // tap is replayed sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The clock moves on before the callback because the callback replays a tap, and that tap
        // passes through the same repeat-tap guard as a real one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.onRequestPermissionsResult(23, STORAGE, GRANTED);
    }

    @Test
    public void homeMenu_copiesDatabase_gatesStart_opensTypography_andExits() {
        SplashMenuActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        // The asset database was copied to the path DBAdapter reads, with its rows.
        assertTrue(activity.getDatabasePath("gifeffect.sql").exists());
        // 550 is the number of rows in the copied file; databaseIsCopiedOnlyOnce works out its
        // expected count from this figure.
        assertEquals(550, rows(activity));
        // Nothing bought: ads on, so the rate button is hidden and more apps shown.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_rateapp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_more).getVisibility());

        // Start without the storage permission: asks for it, opens nothing.
        tap(activity, R.id.splash_start);
        assertOnlyPermissionAsked(activity);

        // After the grant the tapped button is replayed.
        grantStorage(activity);
        // The intent comes from the replayed Start tap. No second tap was made after the grant.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(WAGWordInsert.class.getName(), started.getComponent().getClassName());
        assertEquals("SplashMenu", started.getStringExtra("FromWhere"));

        // Whatever its id suggests, the ic_removeads button starts the typography home screen.
        tap(activity, R.id.ic_removeads);
        assertEquals(TypographyHomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Back asks first; no keeps the app, yes closes it.
        activity.onBackPressed();
        // Each onBackPressed() shows a new dialog, so the latest one is fetched every time rather
        // than kept.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal, and any finish() it posts, run before isFinishing() is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCreation_isReplayedAfterGrant() {
        SplashMenuActivity activity = launch();
        // My Creation is gated like Start: the first tap only asks for storage, and the grant
        // replays it into MyPhotosActivity.
        tap(activity, R.id.splash_my_creation);
        assertOnlyPermissionAsked(activity);
        grantStorage(activity);
        assertEquals(MyPhotosActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void databaseIsCopiedOnlyOnce() {
        // The first launch copies the asset into the databases folder.
        launch();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("gifeffect.sql").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Deletes the category 9 rows straight from the copied file, going around DBAdapter.
        db.delete("words", "category = ?", new String[]{"9"});
        db.close();
        SplashMenuActivity again = launch();
        // If the second launch copied the asset again, the count would be back at 550. A count of
        // 495 shows that the 55 deleted rows stayed gone, so an existing file is left alone.
        assertEquals(495, rows(again));
    }

    @Test
    public void categoryWords_differPerLanguage() {
        SplashMenuActivity activity = launch();
        DBAdapter dba = new DBAdapter(activity);
        // Checks every pair of category 0 to 9 and language 1 to 10 against language 0: each of
        // the 100 lists must be non-empty and different from the English list. The message names
        // the failing pair as category/language.
        for (int category = 0; category < 10; category++) {
            ArrayList<String> english = dba.getWords(category, 0);
            assertFalse(english.isEmpty());
            for (int language = 1; language < 11; language++) {
                ArrayList<String> words = dba.getWords(category, language);
                assertFalse(category + "/" + language, words.isEmpty());
                assertNotEquals(category + "/" + language, english, words);
            }
        }
        // Spot checks that the lists come back in a fixed order and hold the expected words, not
        // just any different words.
        assertEquals("Sunrise", dba.getWords(0, 0).get(0));
        assertTrue(dba.getWords(3, 7).contains("愛"));
        dba.close();
    }
}
