/*
 * Robolectric base for the album backup tests. Before each test it writes random-byte JPEG files
 * into two album folders under a temporary DCIM root and points MediaStoreProvider at that root.
 * It resets the backup config with a new WifiPhotoDataCenter, binds DranoNiaService to the host
 * PluginInterface and drains the main looper. Tests add peers through addPeer so that tearDown
 * removes them, and use choose, await and routerAnswer to drive a backup.
 */
package com.dranonia.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.dranonia.app.DatalineAppInterface;
import com.dranonia.app.QQRouterHandler;
import com.dranonia.ipc.DranoNiaService;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.dranonia.wifiphoto.WifiPhotoDataCenter;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

import cooperation.qqdataline.ipc.IDatalineService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreProvider;

/**
 * The host's part for the album backup tests, as the launcher plays it: a media store over two
 * albums ("Camera", 3 photos, older; "Screens", 2 photos, newer), the plug-in service bound and
 * attached to the host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackupTestBase {
    /**
     * The account id the chosen albums are saved under, which tests also pass to routerAnswer.
     */
    static final long DIN = 4242L;
    /**
     * One file is written per entry with exactly that many bytes, so Camera gets 3 files and
     * Screens gets 2.
     */
    static final int[] CAMERA_SIZES = {5000, 300000, 700};
    static final int[] SCREENS_SIZES = {1024, 3};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File images;
    File camera;
    File screens;
    Context context;
    PluginInterface host;
    List<PluginInterface.Peer> peers = new ArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        images = temp.newFolder("DCIM");
        // Base times are in milliseconds. Screens starts later than Camera, so every Screens file
        // is newer than every Camera file.
        camera = album("Camera", CAMERA_SIZES, 1_600_000_000_000L);
        screens = album("Screens", SCREENS_SIZES, 1_700_000_000_000L);
        MediaStoreProvider.setRoot(images);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // These are static fields, so they are reset before each test to keep state from an
        // earlier test out.
        RouterWifiPhotoAlbumBackupConfig.dataCenter = new WifiPhotoDataCenter(context);
        RouterWifiPhotoAlbumBackupConfig.loading = false;
        host = PluginInterface.host();
        // The service is created and its real binder is passed through asInterface, the way a host
        // would receive it.
        IBinder binder = Robolectric.buildService(DranoNiaService.class).create().get().onBind(new Intent());
        host.attach(IDatalineService.Stub.asInterface(binder));
        // Drains work that the setup posted to the main looper before any test step runs.
        idle();
    }

    @After
    public void tearDownHost() {
        for (PluginInterface.Peer peer : peers) {
            host.removePeer(peer);
        }
    }

    /**
     * Writes one file per size, named after the lower-cased album name plus its index, for example
     * camera0.jpg to camera2.jpg. Each file is filled from a Random seeded by the name, so the
     * bytes are the same on every run. File i is dated time plus i seconds, so the last file is
     * the newest.
     */
    File album(String name, int[] sizes, long time) throws Exception {
        File dir = new File(images, name);
        dir.mkdirs();
        Random random = new Random(name.hashCode());
        for (int i = 0; i < sizes.length; i++) {
            byte[] data = new byte[sizes[i]];
            random.nextBytes(data);
            File file = new File(dir, name.toLowerCase() + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            file.setLastModified(time + i * 1000L);
        }
        dir.setLastModified(time);
        return dir;
    }

    void addPeer(PluginInterface.Peer peer) {
        peers.add(peer);
        host.addPeer(peer);
    }

    static DatalineAppInterface app() {
        return (DatalineAppInterface) BaseApplicationImpl.getApplication().getRuntime();
    }

    static RouterWifiPhotoHttpClient client() {
        return app().getQQRouterHandler().getWifiPhotoClient();
    }

    /** The media store bucket id of an album folder. */
    static String bucketOf(File dir) {
        // Takes the String hash of the lower-cased absolute path and prints it in decimal; the
        // cast to long keeps the value, so a negative hash keeps its minus sign.
        return String.valueOf((long) dir.getAbsolutePath().toLowerCase().hashCode());
    }

    /** Loads the albums and saves the given ones as chosen for DIN. */
    void choose(File... albums) {
        // The reload is forced so that the saved ids refer to the albums just written, not to a
        // cached earlier load.
        RouterWifiPhotoAlbumBackupConfig.dataCenter.loadAlbums(true, false);
        List<String> ids = new ArrayList<>();
        for (File album : albums) {
            ids.add(bucketOf(album));
        }
        RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(context, String.valueOf(DIN), ids.iterator());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the first sleep and once more after the deadline, so a
        // condition met in the last step still passes.
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets background threads progress, and idle then runs whatever they posted
            // to the main looper.
            Thread.sleep(20);
            idle();
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A DoCCPush as a router sends it: its receiver at 127.0.0.1:port. */
    static Bundle routerAnswer(long din, int port, String key) throws Exception {
        // notify_cmd names the push; msgBytes and ccBytes hold JSON text encoded by getBytes with
        // the platform default charset.
        Bundle push = new Bundle();
        push.putString("notify_cmd", "DoCCPush");
        push.putByteArray("msgBytes", new org.json.JSONObject().put("din", din).toString().getBytes());
        // The ip is sent as the decimal string of a number rather than in dotted form, and the
        // port is also sent as a string.
        push.putByteArray("ccBytes", new org.json.JSONObject().put("cmd", QQRouterHandler.CMD_START_BACKUP).put("ip", String.valueOf(0x0100007FL))
                .put("port", String.valueOf(port)).put("key", key).put("location", "loc").toString().getBytes());
        return push;
    }
}
