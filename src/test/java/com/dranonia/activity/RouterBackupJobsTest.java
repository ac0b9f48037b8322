/*
 * Drives the router album backup screens end to end in Robolectric, each started from an intent
 * that carries the device number. The chooser toggles are checked against what the backup config
 * then stores per device. One test holds the chooser's album load until the screen is destroyed. A
 * full run starts the backup screen, builds the chooser from the intent that screen asked for, and
 * hands the chooser's result back with receiveResult. It then runs the backup against a router
 * peer and compares each stored file byte for byte with its source photo.
 */
package com.dranonia.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonia.R;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumChooseAdapter;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.tencent.widget.Switch;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.RouterPeer;

/** Choosing albums and backing them up, from their start, through the runtime, the host stand-in and the router stand-in. */
public class RouterBackupJobsTest extends BackupTestBase {

    /**
     * Both screens read the device number from the "device_din" extra; the backup screen passes
     * the same value on to the chooser it starts, as the first test checks.
     */
    static Intent start(Class<? extends Activity> screen, long din) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("device_din", din);
    }

    @Test
    public void bothScreensOpenFromTheirStart() {
        RouterWifiPhotoAlbumBackupActivity backup =
                Robolectric.buildActivity(RouterWifiPhotoAlbumBackupActivity.class, start(RouterWifiPhotoAlbumBackupActivity.class, DIN)).setup().get();
        assertEquals("Back up photos to router", text(backup, R.id.title_text));
        assertTrue(backup.findViewById(R.id.gallery_view) instanceof Gallery);
        assertEquals(View.VISIBLE, backup.titleOptionButton.getVisibility());
        // No albums saved for the device: the chooser is asked for.
        Intent asked = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(RouterWifiPhotoAlbumChooseActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(DIN, asked.getLongExtra("device_din", 0));

        // The chooser is built from the exact intent the backup screen recorded, so it gets the
        // same device extra the screen would pass in real use.
        Activity chooser = Robolectric.buildActivity(RouterWifiPhotoAlbumChooseActivity.class, asked).setup().get();
        assertEquals("Choose albums", text(chooser, R.id.title_text));
        assertTrue(chooser.findViewById(R.id.album_list) instanceof ListView);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.title_confirm).getVisibility());
    }

    /** The albums of the media store, newest first; a toggle is saved for that device only. */
    @Test
    public void chooserListsAlbumsAndSavesAToggleForTheDevice() throws Exception {
        RouterWifiPhotoAlbumChooseActivity chooser = Robolectric.buildActivity(RouterWifiPhotoAlbumChooseActivity.class,
                start(RouterWifiPhotoAlbumChooseActivity.class, DIN)).setup().get();
        ListView list = chooser.findViewById(R.id.album_list);
        // Albums arrive asynchronously, so the test polls until the adapter holds both fixture
        // albums before reading any row.
        await(() -> list.getAdapter().getCount() == 2);
        // A null convertView makes the adapter inflate a fresh row for each position, so the two
        // rows can be compared side by side.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Screens", text(row, R.id.album_choose_title));
        assertEquals("(2)", text(row, R.id.album_choose_count));
        View other = list.getAdapter().getView(1, null, list);
        assertEquals("Camera", text(other, R.id.album_choose_title));
        // The title's width leaves room for the count, whatever the name's length.
        assertEquals(((TextView) row.findViewById(R.id.album_choose_title)).getMaxWidth(),
                ((TextView) other.findViewById(R.id.album_choose_title)).getMaxWidth());
        Switch toggle = row.findViewById(R.id.album_choose_switch);
        assertFalse(toggle.isChecked());

        // One click checks the switch, and after the main looper drains three things are saved:
        // the album's bucket id in the device's list, a JSON value whose modifyDate equals the
        // folder's lastModified, and WAITING in the client's taskStates under the device number as
        // a string.
        toggle.performClick();
        idle();
        String screensId = bucketOf(screens);
        assertTrue(toggle.isChecked());
        assertEquals(Collections.singletonList(screensId), RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(context, String.valueOf(DIN)));
        assertEquals(screens.lastModified(), new JSONObject(RouterWifiPhotoAlbumBackupConfig.getValue(context, String.valueOf(DIN), screensId)).getLong("modifyDate"));
        // Another device key stays empty, which shows the album list is stored per device and not
        // globally.
        assertTrue(RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(context, "1").isEmpty());
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_WAITING), client().taskStates.get(String.valueOf(DIN)));

        // A second click undoes all of it; getValue then returns an empty string for the album
        // rather than stale JSON.
        toggle.performClick();
        idle();
        assertFalse(toggle.isChecked());
        assertTrue(RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(context, String.valueOf(DIN)).isEmpty());
        assertEquals("", RouterWifiPhotoAlbumBackupConfig.getValue(context, String.valueOf(DIN), screensId));

        // Confirm finishes the chooser with RESULT_OK even though no album is chosen at this
        // point.
        chooser.findViewById(R.id.title_confirm).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    /** A configuration change destroys the chooser before its albums arrive; the late load is dropped. */
    @Test
    public void aChooserDestroyedBeforeItsAlbumsArriveDropsTheLoad() {
        List<Runnable> loads = new ArrayList<>();
        // Queuing the AsyncTask runnables instead of running them keeps the album load pending
        // until the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<RouterWifiPhotoAlbumChooseActivity> chooser = Robolectric.buildActivity(
                RouterWifiPhotoAlbumChooseActivity.class, start(RouterWifiPhotoAlbumChooseActivity.class, DIN)).setup();
        // Destroying without finish, which isFinishing confirms, models a configuration change
        // rather than a user leaving.
        chooser.pause().stop().destroy();
        assertFalse(chooser.get().isFinishing());
        // Running the held loads after the destroy must complete without error, and the shared
        // dataCenter still ends up with both buckets.
        loads.forEach(Runnable::run);
        idle();
        assertEquals(2, RouterWifiPhotoAlbumBackupConfig.dataCenter.buckets.size());
    }

    /** Choose both albums, Start, every photo reaches the router's receiver; reopened, it shows success. */
    @Test
    public void backsUpTwoAlbumsToTheRouter() throws Exception {
        File store = temp.newFolder("router");
        // The router peer writes what it receives under store; addPeer makes it answer the
        // commands the backup sends through the host.
        RouterPeer router = RouterPeer.start(store);
        addPeer(router);
        try {
            ActivityController<RouterWifiPhotoAlbumBackupActivity> controller =
                    Robolectric.buildActivity(RouterWifiPhotoAlbumBackupActivity.class, start(RouterWifiPhotoAlbumBackupActivity.class, DIN)).setup();
            RouterWifiPhotoAlbumBackupActivity backup = controller.get();
            Intent asked = shadowOf(backup).getNextStartedActivityForResult().intent;
            RouterWifiPhotoAlbumChooseActivity chooser = Robolectric.buildActivity(RouterWifiPhotoAlbumChooseActivity.class, asked).setup().get();
            ListView list = chooser.findViewById(R.id.album_list);
            await(() -> list.getAdapter().getCount() == 2);
            for (int i = 0; i < 2; i++) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.album_choose_switch).performClick();
            }
            chooser.findViewById(R.id.title_confirm).performClick();
            // Robolectric does not deliver results on its own, so the chooser's result code is
            // handed to the backup screen by hand, with no data intent.
            shadowOf(backup).receiveResult(asked, shadowOf(chooser).getResultCode(), null);
            // The pause and resume cycle plus an idle let the screen act on the new album choice
            // before its labels are read.
            controller.pause().resume();
            idle();

            // The 5 is the two fixture albums together: screens holds 2 photos, as the chooser
            // showed, so camera holds 3, and 3 + 2 = 5.
            assertEquals("2 albums, 5 photos to back up", text(backup, R.id.status_textview));
            assertEquals("Backup", text(backup, R.id.action_button));
            assertEquals(2, backup.gallery.getAdapter().getCount());
            assertEquals(1, backup.gallery.getSelectedItemPosition());

            backup.findViewById(R.id.action_button).performClick();
            // The click only starts the run, so the status reads 0 of 5 before any photo has
            // reached the router.
            assertEquals("Backing up 0 of 5", text(backup, R.id.status_textview));
            await(() -> text(backup, R.id.action_button).equals("Done"));
            assertEquals("All 5 photos have been backed up", text(backup, R.id.status_textview));
            assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_SUCCESS), client().taskStates.get(String.valueOf(DIN)));
            // The run is over; cancelling the screen's timer keeps its timeout task from firing
            // later in the test.
            backup.timeoutTimer.cancel();
            for (File album : Arrays.asList(camera, screens)) {
                for (File photo : album.listFiles()) {
                    File stored = new File(store, "phone_" + DIN + "/" + album.getName() + "/" + photo.getName());
                    assertArrayEquals(photo.getName(), Files.readAllBytes(photo.toPath()), Files.readAllBytes(stored.toPath()));
                }
            }
            controller.pause().stop().destroy();

            // A fresh screen shows success with no new upload, because the client's taskStates
            // entry for the device is still SUCCESS.
            RouterWifiPhotoAlbumBackupActivity reopened = Robolectric.buildActivity(RouterWifiPhotoAlbumBackupActivity.class,
                    start(RouterWifiPhotoAlbumBackupActivity.class, DIN)).setup().get();
            assertEquals("All 5 photos have been backed up", text(reopened, R.id.status_textview));
            assertEquals("Done", text(reopened, R.id.action_button));
            // In the Done state the action button closes the screen instead of starting another
            // run.
            reopened.findViewById(R.id.action_button).performClick();
            assertTrue(reopened.isFinishing());
        } finally {
            router.stop();
        }
    }
}
