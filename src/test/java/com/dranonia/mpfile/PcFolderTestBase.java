/*
 * Builds the fixture each PC-folder test starts from: before each test it fills a temporary folder
 * with files, starts a PcPeer sharing that folder with whatever password pcPassword returns,
 * registers the peer with the host, then binds DranoNiaService and attaches its binder so the
 * plug-in can be reached. Tests open LiteMpFileFileListActivity through openRoot or folderIntent
 * and wait on it with await or awaitRows, which poll a wall-clock deadline while idling the main
 * looper. After each test the peer is removed from the host and stopped.
 */
package com.dranonia.mpfile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.dranonia.ipc.DranoNiaService;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

import cooperation.qqdataline.ipc.IDatalineService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PcPeer;

/**
 * The host's part for the PC-folder tests, as the launcher plays it: a PC stand-in sharing a
 * folder of 43 files (every fifth a picture) and 2 subfolders ("Docs" with 2 files, "Empty"), the
 * plug-in service bound and attached to the host stand-in. Subclasses may set a PC password.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PcFolderTestBase {
    /**
     * Number of top-level files setUpHost makes; indices divisible by five get .jpg, so 0, 5, …,
     * 40 give nine pictures and the other 34 are .txt.
     */
    static final int ROOT_FILES = 43;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File shared;
    PcPeer pc;
    PluginInterface host;

    /**
     * Called once per test from setUpHost, before the peer starts; null unless a subclass
     * overrides it.
     */
    String pcPassword() {
        return null;
    }

    @Before
    public void setUpHost() throws Exception {
        // The folder lives under the rule's temporary folder, so it is deleted after every test.
        shared = temp.newFolder("shared");
        // Fixed seed, so file sizes and contents are the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < ROOT_FILES; i++) {
            // Sizes run from 100 to 3099 bytes (nextInt(3000) gives 0 to 2999); e.g. i=5 names
            // file05.jpg and i=12 file12.txt, and %02d keeps names in index order.
            write(new File(shared, String.format("file%02d.%s", i, i % 5 == 0 ? "jpg" : "txt")), 100 + random.nextInt(3000), random);
        }
        // Larger than any root file, and write creates the Docs folder itself.
        write(new File(shared, "Docs/report.txt"), 70000, random);
        write(new File(shared, "Docs/photo.png"), 500, random);
        // Made with no entries, so the shared folder always holds one empty subfolder.
        new File(shared, "Empty").mkdirs();
        // These are static in MpfileDataCenter, so they are reset before every test.
        MpfileDataCenter.serverIp = null;
        MpfileDataCenter.serverHost = null;
        // PluginInterface.host makes a fresh host when the application context has changed, so
        // each test gets its own.
        host = PluginInterface.host();
        pc = PcPeer.start(shared, pcPassword());
        // The peer is registered before the plug-in is attached, so it is in place when attach
        // hands the host to waiting listeners.
        host.addPeer(pc);
        // onBind is called directly on the created service instead of going through a bound
        // connection.
        IBinder binder = Robolectric.buildService(DranoNiaService.class).create().get().onBind(new Intent());
        host.attach(IDatalineService.Stub.asInterface(binder));
        // Runs the onPluginInterfaceLoaded callbacks that attach posted to the main looper.
        idle();
    }

    @After
    public void tearDownHost() {
        // Removed from the host before stopping, so later commands are not offered to a stopped
        // peer.
        host.removePeer(pc);
        pc.stop();
    }

    static void write(File file, int size, Random random) throws Exception {
        // Parents are created so nested names such as Docs/report.txt work.
        file.getParentFile().mkdirs();
        byte[] data = new byte[size];
        random.nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    static DataLineHandler_MpFile handler() {
        // The runtime is the plugin.runtime class BaseApplicationImpl creates on first use; the
        // cast throws ClassCastException if that class is not a DatalineAppInterface.
        return ((DatalineAppInterface) BaseApplicationImpl.getApplication().getRuntime()).getMpfileHandler();
    }

    /**
     * Explicit intent for the list screen carrying the folder's fileId and name, the ConnPC flag
     * and sCurDIN fixed at 0L.
     */
    static Intent folderIntent(String fileId, String name, boolean connected) {
        return new Intent().setClassName("com.dranonia", LiteMpFileFileListActivity.class.getName()).putExtra("fileId", fileId)
                .putExtra("name", name).putExtra("ConnPC", connected).putExtra("sCurDIN", 0L);
    }

    /** The root folder screen as the host opens it. */
    ActivityController<LiteMpFileFileListActivity> openRoot() {
        // setup takes the activity through create, start and resume; the root is opened with an
        // empty name and ConnPC false.
        return Robolectric.buildActivity(LiteMpFileFileListActivity.class, folderIntent(PcPeer.rootId(), "", false)).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock because the peer and plug-in work on their own threads, while
        // the main looper only moves when idled here.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The 20 ms sleep lets background threads post results before the next idle; each pass
            // fails the test with "timed out" once the 10 s have run out.
            Thread.sleep(20);
            idle();
        }
    }

    static boolean shown(LiteMpFileFileListActivity screen, int id) {
        // Throws NullPointerException if the id is not in the screen's layout.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(LiteMpFileFileListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ListView list(LiteMpFileFileListActivity screen) {
        return screen.findViewById(com.dranonia.R.id.filelist);
    }

    /** Waits for the list to show the given number of rows. */
    static void awaitRows(LiteMpFileFileListActivity screen, int rows) throws InterruptedException {
        // Both must hold in one check: the list view visible and its adapter count equal to rows.
        await(() -> shown(screen, com.dranonia.R.id.filelist) && list(screen).getAdapter().getCount() == rows);
    }
}
