/*
 * Tests the alarm sound screen that SwitchActivity hosts with switchAction "sound". Tapping a
 * built-in card stores its index and title, its preview plays a bundled resource, and a later
 * power-disconnect broadcast makes BatteryAppService play the chosen sound. For a custom file,
 * with READ_MEDIA_AUDIO granted, the button starts ACTION_PICK on the audio media store. The
 * result is resolved through the fake MediaStoreAudio provider to a file path, stored under
 * CustomRingtoneUri and played by the service. Without the permission, a snackbar leads either to
 * the permission screen or to a runtime request, depending on
 * shouldShowRequestPermissionRationale.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import app.dialogs.SettingsPrefs;
import app.settings.listeners.RingtoneFragment;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** Alarm sound picker: the chosen card or custom file is stored and the alarm plays it. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        TbSupport.freshSnackbars();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void noAlarmRinging() {
        // Static in the service: a ringing alarm would outlive the test that started it.
        BatteryAppService.alarmRinging = false;
    }

    @Test
    public void chosenSoundIsStoredAndRingsWithTheAlarm() throws Exception {
        Intent i = new Intent(app, SwitchActivity.class).putExtra("switchAction", "sound");
        SwitchActivity host = Robolectric.buildActivity(SwitchActivity.class, i).setup().get();
        // Lets the fragment attach before it is looked up below.
        idle(200);
        RingtoneFragment f = (RingtoneFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        host.findViewById(R.id.ringtone_three).performClick();
        // The second argument selects which SettingsPrefs store is used; the ringtone keys are
        // read from the one built with 1.
        SettingsPrefs prefs = new SettingsPrefs(app, 1);
        // The third card stores the index 3.
        assertEquals(3, prefs.getRingtoneInt().intValue());
        String title = ((android.widget.TextView) host.findViewById(R.id.rtMainTextAlarm3)).getText().toString();
        // The expected title is taken from the card's own text, so the test does not depend on the
        // label's wording.
        assertEquals(title, prefs.prefs.getString("RingtoneTitle", null));
        assertEquals(title, f.ringtoneTitle.getText().toString());

        // Registers a camera with the shadow CameraManager before the alarm path runs.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // MediaInfo(60000, 0) gives any data source a 60000 ms duration and no preparation delay,
        // so the shadow player can prepare whatever the code sets.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        host.findViewById(R.id.preview_sound_three).performClick();
        // Reads one byte through the content resolver; -1 would mean the preview source is empty.
        try (java.io.InputStream preview = app.getContentResolver().openInputStream(shadowOf(f.player).getSourceUri())) {
            assertTrue("the card's preview sound ships", preview.read() >= 0);
        }
        // The service is created directly, so its receiver is registered without a start intent.
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        ((GreenCode) app).appOpenShown = true;
        // Unplugging the charger is the event that fires the alarm here.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(200);
        // The played URI ends with the raw resource id, which ties card three to
        // R.raw.doubleredalert.
        assertTrue(shadowOf(service.mediaPlayer).getSourceUri().toString().endsWith("/" + R.raw.doubleredalert));
    }

    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    /** The media store as the picker's result is read back: a row whose _data column is the picked file. */
    public static class MediaStoreAudio extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. Each test sets it
         * before registering the provider.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * The arguments are ignored: every query returns one row with the current path, so any
         * media id resolves to that file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {path});
            return c;
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Set by openSound() and read by tapCustomFile() and nextPick(), so openSound() must run
     * first.
     */
    private SwitchActivity host;

    private RingtoneFragment openSound() {
        Intent i = new Intent(app, SwitchActivity.class).putExtra("switchAction", "sound");
        host = Robolectric.buildActivity(SwitchActivity.class, i).setup().get();
        idle(200);
        return (RingtoneFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Taps the custom-file button (StorageClickListener(1)). */
    private void tapCustomFile() {
        host.findViewById(R.id.infoImage).performClick();
        // Lets the permission check and any snackbar it shows run before the assertions.
        idle(200);
    }

    private Intent nextPick() {
        // null when nothing was started for a result, which the no-picker assertions rely on.
        ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
        return r == null ? null : r.intent;
    }

    @Test
    public void customFileWithPermissionIsPickedStoredAndRings() throws Exception {
        // Granted before the screen opens, so the tap goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        File song = dir.newFile("my-song.mp3");
        MediaStoreAudio.path = song.getAbsolutePath();
        // Registering under MediaStore.AUTHORITY sends the fragment's media queries to the fake
        // provider.
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        RingtoneFragment f = openSound();

        tapCustomFile();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("picker started", pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // The id 42 is arbitrary because the fake provider ignores it; the fragment resolves the
        // content URI to the stored file path.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "42")));
        idle(200);
        SettingsPrefs prefs = new SettingsPrefs(app, 1);
        assertEquals(song.getAbsolutePath(), prefs.prefs.getString("CustomRingtoneUri", null));
        // The custom card's title no longer shows its placeholder text once a file is chosen.
        assertNotEquals("Add Custom Ringtone", f.customTitle.getText().toString());
        // The preview plays the file path parsed as a URI, not the content URI returned by the
        // picker.
        assertEquals("the pick previews the file", Uri.parse(song.getAbsolutePath()), shadowOf(f.player).getSourceUri());

        host.findViewById(R.id.cardCustomRingtone).performClick();
        // Choosing the custom card stores -1 instead of a card index.
        assertEquals(-1, prefs.getRingtoneInt().intValue());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        BatteryAppService service = Robolectric.buildService(BatteryAppService.class).create().get();
        ((GreenCode) app).appOpenShown = true;
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(200);
        // The service plays the same stored path.
        assertEquals(Uri.parse(song.getAbsolutePath()), shadowOf(service.mediaPlayer).getSourceUri());
    }

    @Test
    public void customFileWithoutPermissionFirstAskLeadsToPermissionScreen() {
        // No permission is granted and the rationale flag is left false, which is the first-ask
        // case.
        openSound();
        tapCustomFile();
        assertNull("no picker without permission", nextPick());
        TextView action = host.findViewById(R.id.snack_action);
        // On the first ask the snackbar action is "Grant", and it leads to the in-app permission
        // fragment rather than a system request.
        assertEquals("Grant", action.getText().toString());
        action.performClick();
        idle(200);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("permissionFragment"));
    }

    @Test
    public void customFileAfterDenialRequestsPermissionThenPicks() {
        // A true rationale flag stands for an earlier denial; the snackbar then shows "Show" and
        // asks the system directly.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, true);
        openSound();
        tapCustomFile();
        assertNull("no picker without permission", nextPick());
        TextView action = host.findViewById(R.id.snack_action);
        assertEquals("Show", action.getText().toString());
        action.performClick();
        idle(200);
        ShadowActivity.PermissionsRequest ask = shadowOf(host).getLastRequestedPermission();
        assertNotNull("permission requested", ask);
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_AUDIO}, ask.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The result is delivered by hand because no system dialog runs in the test; the grant
        // above matches it.
        host.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle(200);
        Intent pick = nextPick();
        assertNotNull("granted: picker started", pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
