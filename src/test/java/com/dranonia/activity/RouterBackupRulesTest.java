/*
 * Pins down the rules beneath the album backup with scripted parts. Receiver is a loopback HTTP
 * server that records each request's Range header, body and path before a Reply script answers it.
 * PeerFixture answers the start command by notifying the host with the receiver's port, and
 * Progress keeps the client's last callback. upload() bypasses the screens: it refreshes the
 * albums, starts the client for one album, points it at a port, enqueues the photos and waits for
 * a finished report. The tests cover the state-to-label table, album change detection, cancel and
 * timeout, the Range resume loop, a deleted photo and repeated connection failures.
 */
package com.dranonia.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.dranonia.R;
import com.dranonia.app.QQRouterHandler;
import com.dranonia.wifiphoto.RouterWifiPhotoAlbumBackupConfig;
import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qphone.base.util.Cryptor;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.BackupTimeoutTask;

/** The rules the album backup rests on: the state table, album changes, cancel, the timeout and the Range loop. */
public class RouterBackupRulesTest extends BackupTestBase {

    /**
     * The body has already been read when a script runs, so it can branch on its length; any
     * exception a script throws turns into a 500.
     */
    interface Reply {
        void answer(HttpExchange exchange, byte[] body) throws Exception;
    }

    /** A scripted photo receiver; it records each request's Range header and body. */
    static class Receiver {
        final HttpServer server;
        /**
         * The handlers run on pool threads while the test thread reads these lists, hence the
         * synchronized wrappers.
         */
        final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        final List<byte[]> bodies = Collections.synchronizedList(new ArrayList<>());
        final List<String> paths = Collections.synchronizedList(new ArrayList<>());

        Receiver(Reply reply) throws Exception {
            // Port 0 lets the system pick a free port, which port() reads back after the bind.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // A cached pool gives every request its own thread, so handlers blocked on a latch do
            // not keep later requests from being recorded.
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                try {
                    // Each request is recorded before the script answers, so the test sees it even
                    // while the reply is held back.
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    // getFirst yields null when the request has no Range header, and that null is
                    // recorded as is.
                    ranges.add(exchange.getRequestHeaders().getFirst("Range"));
                    bodies.add(body);
                    paths.add(exchange.getRequestURI().getRawPath());
                    reply.answer(exchange, body);
                } catch (Exception e) {
                    exchange.sendResponseHeaders(500, -1);
                } finally {
                    // Closing in finally ends the exchange whether the script answered, threw or
                    // got a 500.
                    exchange.close();
                }
            });
            server.start();
        }

        int port() {
            return server.getAddress().getPort();
        }
    }

    /**
     * A null range sends no Range header at all; a length of -1 sends the status with no response
     * body.
     */
    static void reply(HttpExchange exchange, int status, String range) throws java.io.IOException {
        if (range != null) {
            exchange.getResponseHeaders().add("Range", range);
        }
        exchange.sendResponseHeaders(status, -1);
    }

    /** Records the client's last progress report: done, total, finished, failed. */
    static class Progress implements RouterWifiPhotoHttpClient.OnWifiPhotoUploadPorgressNotify {
        /**
         * The upload thread writes this while the test thread polls it; volatile makes each new
         * array visible, and the array is replaced whole, never changed in place.
         */
        volatile Object[] last;

        @Override
        public void onProgress(int done, int total, boolean isFinished, boolean isFailed) {
            last = new Object[]{done, total, isFinished, isFailed};
        }

        boolean finished() {
            // Stays false until the first report arrives, so waiting on it cannot pass early.
            return last != null && (Boolean) last[2];
        }
    }

    /**
     * Every call builds a new screen through setup, so each one renders from the current client
     * and config state.
     */
    RouterWifiPhotoAlbumBackupActivity open() {
        return Robolectric.buildActivity(RouterWifiPhotoAlbumBackupActivity.class,
                RouterBackupJobsTest.start(RouterWifiPhotoAlbumBackupActivity.class, DIN)).setup().get();
    }

    @Test
    public void updateViewShowsEachState() {
        choose(camera, screens);
        String resume = "2 albums, 5 photos to back up";
        // Each row holds a task state, the status text and the button label expected for it. The
        // null row removes the in-memory state and expects the same labels as PARTIAL, the state
        // saved just below.
        Object[][] table = {
                {(long) RouterWifiPhotoHttpClient.STATE_SUCCESS, "All 5 photos have been backed up", "Done"},
                {(long) RouterWifiPhotoHttpClient.STATE_PARTIAL, resume, "Continue"},
                {(long) RouterWifiPhotoHttpClient.STATE_WAITING, resume, "Backup"},
                {(long) RouterWifiPhotoHttpClient.STATE_UPLOADING, "Backing up 0 of 5", "Cancel"},
                {(long) RouterWifiPhotoHttpClient.STATE_CANCELED, "Press Start to back up the chosen albums", "Start"},
                {(long) RouterWifiPhotoHttpClient.STATE_RELOADING, resume, "Backup"},
                {null, resume, "Continue"}};
        // This stored state is the only one left once the in-memory entry is removed.
        RouterWifiPhotoAlbumBackupConfig.saveBackupState(context, String.valueOf(DIN), RouterWifiPhotoHttpClient.STATE_PARTIAL);
        for (Object[] row : table) {
            if (row[0] == null) {
                client().taskStates.remove(String.valueOf(DIN));
            } else {
                client().taskStates.put(String.valueOf(DIN), (Long) row[0]);
            }
            RouterWifiPhotoAlbumBackupActivity backup = open();
            assertEquals("state " + row[0], row[1], text(backup, R.id.status_textview));
            assertEquals("state " + row[0], row[2], text(backup, R.id.action_button));
            assertEquals(View.VISIBLE, backup.gallery.getVisibility());
        }
        // Opening a screen while the state is RELOADING replaces it with WAITING; both show the
        // same labels in the table above.
        client().taskStates.put(String.valueOf(DIN), (long) RouterWifiPhotoHttpClient.STATE_RELOADING);
        open();
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_WAITING), client().taskStates.get(String.valueOf(DIN)));
    }

    @Test
    public void aChangedAlbumIsRecordedAndReloadedAndAVanishedOnePruned() throws Exception {
        choose(camera, screens);
        // The list is overwritten with "404" between the real albums, an id no album has, so
        // pruning can be seen.
        RouterWifiPhotoAlbumBackupConfig.saveCollectedAlbums(context, String.valueOf(DIN),
                Arrays.asList(bucketOf(camera), "404", bucketOf(screens)).iterator());
        // Stored dates equal the folders' current times, so only an album changed afterwards
        // counts as changed.
        for (File album : Arrays.asList(camera, screens)) {
            RouterWifiPhotoAlbumBackupConfig.saveValue(context, String.valueOf(DIN), bucketOf(album),
                    new JSONObject().put("modifyDate", album.lastModified()).toString());
        }
        client().taskStates.put(String.valueOf(DIN), (long) RouterWifiPhotoHttpClient.STATE_SUCCESS);
        // Writing a photo changes the folder, and moving its time 60 seconds ahead keeps the new
        // date distinct from the stored one even where file times are coarse.
        Files.write(new File(camera, "new.jpg").toPath(), new byte[]{1, 2, 3});
        long changed = camera.lastModified() + 60000;
        camera.setLastModified(changed);

        RouterWifiPhotoAlbumBackupActivity backup = open();
        // Camera grows from 3 photos to 4; with screens' 2 that gives the 6 polled for.
        await(() -> text(backup, R.id.status_textview).equals("2 albums, 6 photos to back up"));
        assertEquals("Backup", text(backup, R.id.action_button));
        // The change demotes the earlier SUCCESS to WAITING, and the camera album's stored date
        // becomes the new folder time.
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_WAITING), client().taskStates.get(String.valueOf(DIN)));
        assertEquals(changed, new JSONObject(RouterWifiPhotoAlbumBackupConfig.getValue(context, String.valueOf(DIN), bucketOf(camera))).getLong("modifyDate"));
        // The unknown id is dropped and the two real albums keep their order.
        assertEquals(Arrays.asList(bucketOf(camera), bucketOf(screens)),
                RouterWifiPhotoAlbumBackupConfig.getCollectAlbums(context, String.valueOf(DIN)));
    }

    @Test
    public void cancelStopsARunningUploadAndTheTimeoutResetsAnUnansweredStart() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Every request waits on the latch, for at most 20 seconds, so uploads stay in flight
        // until the test releases them.
        Receiver receiver = new Receiver((exchange, body) -> {
            release.await(20, TimeUnit.SECONDS);
            reply(exchange, 206, "bytes=0-0");
        });
        PeerFixture router = new PeerFixture(receiver.port());
        addPeer(router);
        choose(camera, screens);
        RouterWifiPhotoAlbumBackupActivity backup = open();
        // Before any run, the option button opens the chooser.
        backup.titleOptionButton.performClick();
        assertEquals(RouterWifiPhotoAlbumChooseActivity.class.getName(),
                shadowOf(backup).getNextStartedActivityForResult().intent.getComponent().getClassName());

        backup.findViewById(R.id.action_button).performClick();
        // The test waits until three requests are held at the receiver and the client reports that
        // it is uploading.
        await(() -> receiver.ranges.size() == 3 && client().isUploading());
        assertEquals("Backing up 0 of 5", text(backup, R.id.status_textview));
        // While uploading, the option button only shows a toast and starts no activity.
        backup.titleOptionButton.performClick();
        idle();
        assertEquals("Albums cannot be changed while a backup is running", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(backup).getNextStartedActivityForResult());

        // The action button now acts as cancel: the labels return to Start, CANCELED is stored and
        // the client stops uploading.
        backup.findViewById(R.id.action_button).performClick();
        assertEquals("Press Start to back up the chosen albums", text(backup, R.id.status_textview));
        assertEquals("Start", text(backup, R.id.action_button));
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_CANCELED), client().taskStates.get(String.valueOf(DIN)));
        assertFalse(client().isUploading());
        // Once the held requests are answered, the half second that follows must bring no new
        // request and no label change, so a cancelled run does not resume when its replies arrive.
        release.countDown();
        Thread.sleep(500);
        idle();
        assertEquals(3, receiver.ranges.size());
        assertEquals("Start", text(backup, R.id.action_button));

        // With the peer removed, the next start command gets no router answer, and the screen
        // stays in Cancel waiting for one.
        host.removePeer(router);
        backup.findViewById(R.id.action_button).performClick();
        assertEquals("Cancel", text(backup, R.id.action_button));
        // The screen's own timer is stopped, and the timeout task is then run by hand so the test
        // need not wait for it.
        backup.timeoutTimer.cancel();
        new BackupTimeoutTask(backup).run();
        idle();
        // The timeout puts the screen back in the cancelled state.
        assertEquals("Press Start to back up the chosen albums", text(backup, R.id.status_textview));
        assertEquals("Start", text(backup, R.id.action_button));
        receiver.server.stop(0);
    }

    /** A router that answers the start command with the given receiver port. */
    class PeerFixture implements com.tencent.mobileqq.pluginsdk.PluginInterface.Peer {
        final int port;

        PeerFixture(int port) {
            this.port = port;
        }

        @Override
        public Bundle onCommand(Bundle command, com.tencent.mobileqq.pluginsdk.PluginInterface host) {
            try {
                // The command's "buffer" bytes hold JSON whose cmd field is compared; only the
                // start backup command gets an answer through the host.
                if (new JSONObject(new String(command.getByteArray("buffer"))).getInt("cmd") == QQRouterHandler.CMD_START_BACKUP) {
                    host.notifyPlugin(routerAnswer(command.getLong("din"), port, "k"));
                }
            } catch (Exception e) {
                // A command that cannot be parsed fails the test instead of being ignored.
                throw new AssertionError(e);
            }
            // Every command, answered or not, reports success to the caller.
            Bundle result = new Bundle();
            result.putBoolean("result", true);
            return result;
        }
    }

    Progress upload(File album, int port) throws Exception {
        // Refreshes the data center's album lists first, since the upload is started for one
        // album's bucket id.
        RouterWifiPhotoAlbumBackupConfig.dataCenter.loadAlbums(true, false);
        Progress progress = new Progress();
        RouterWifiPhotoHttpClient client = client();
        client.startUpload(progress, Collections.singletonList(bucketOf(album)), DIN);
        // Points the client at the receiver's port with the key "k"; the ciphertext in each
        // request path is decrypted with the same key.
        client.configure(String.valueOf(0x0100007FL), String.valueOf(port), "k", "loc");
        client.enqueuePhotos(String.valueOf(DIN));
        // Returns only after the client reports finished, so the receiver's recorded lists are
        // complete when the caller checks them.
        await(progress::finished);
        return progress;
    }

    @Test
    public void rangeLoopResumesAcceptsAHeldFileAndGivesUpOnRepeats() throws Exception {
        // One album holding one photo of 5000 bytes.
        File one = album("One", new int[]{5000}, 1_500_000_000_000L);
        byte[] photo = Files.readAllBytes(new File(one, "one0.jpg").toPath());
        // The first request carries 1024 bytes, so the script tells the client to continue from
        // 3000. The client sends bytes 3000 to 5000, the script answers 5000-5000, and the photo
        // counts as done: 1 of 1.
        Receiver resume = new Receiver((exchange, body) -> reply(exchange, 206,
                body.length == 1024 ? "bytes=3000-5000" : "bytes=5000-5000"));
        assertArrayEquals(new Object[]{1, 1, true, false}, upload(one, resume.port()).last);
        assertEquals(Arrays.asList("bytes=0-1024/5000", "bytes=3000-5000/5000"), resume.ranges);
        assertArrayEquals(Arrays.copyOfRange(photo, 0, 1024), resume.bodies.get(0));
        assertArrayEquals(Arrays.copyOfRange(photo, 3000, 5000), resume.bodies.get(1));
        // The path is "/key=" followed by Base64 of the encrypted metadata, which decrypts with
        // key "k" to JSON holding the album name, file length and MD5.
        byte[] sealed = Base64.getDecoder().decode(resume.paths.get(0).substring("/key=".length()));
        JSONObject meta = new JSONObject(new String(new Cryptor().decrypt(sealed, "k".getBytes())));
        assertEquals("One", meta.getString("AlbumName"));
        assertEquals(5000, meta.getLong("FileLength"));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(photo)) {
            md5.append(String.format("%02X", b));
        }
        // The expected digest is built as uppercase hex, and the sent one is uppercased, so letter
        // case in the client's MD5 does not matter.
        assertEquals(md5.toString(), meta.getString("Md5").toUpperCase());
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_SUCCESS), client().taskStates.get(String.valueOf(DIN)));

        // A 200 to the first part means the router already holds the file, and one request is
        // enough.
        Receiver held = new Receiver((exchange, body) -> reply(exchange, 200, null));
        assertArrayEquals(new Object[]{1, 1, true, false}, upload(one, held.port()).last);
        assertEquals(1, held.ranges.size());

        // The first part gets a 206 pointing at 3000; the second part gets a 200, which ends the
        // photo as a success after two requests.
        Receiver storedLast = new Receiver((exchange, body) -> reply(exchange, body.length == 1024 ? 206 : 200, "bytes=3000-5000"));
        assertArrayEquals("a 200 to the last part is a success", new Object[]{1, 1, true, false}, upload(one, storedLast.port()).last);
        assertEquals(2, storedLast.ranges.size());

        // The router keeps asking for 2000 onward; after 7 requests in all the client gives up on
        // the photo. The batch still ends without failing, with 0 of 1 done and PARTIAL stored.
        Receiver stuck = new Receiver((exchange, body) -> reply(exchange, 206, "bytes=2000-5000"));
        assertArrayEquals(new Object[]{0, 1, true, false}, upload(one, stuck.port()).last);
        assertEquals(7, stuck.ranges.size());
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_PARTIAL), client().taskStates.get(String.valueOf(DIN)));
        for (Receiver receiver : Arrays.asList(resume, held, storedLast, stuck)) {
            receiver.server.stop(0);
        }
    }

    @Test
    public void aPhotoDeletedBeforeItsTurnFailsAndTheBatchStillEnds() throws Exception {
        File four = album("Four", new int[]{10, 20, 30, 40}, 1_500_000_000_000L);
        // The first three requests each wait until all three have arrived, then delete every photo
        // in the album and answer 200.
        CountDownLatch running = new CountDownLatch(3);
        Receiver receiver = new Receiver((exchange, body) -> {
            running.countDown();
            running.await(20, TimeUnit.SECONDS);
            for (File photo : four.listFiles()) {
                photo.delete();
            }
            reply(exchange, 200, null);
        });
        // Three photos succeed, and the fourth is gone by its turn. The batch still finishes as 3
        // of 4, not failed, and PARTIAL is stored.
        assertArrayEquals(new Object[]{3, 4, true, false}, upload(four, receiver.port()).last);
        assertEquals(Long.valueOf(RouterWifiPhotoHttpClient.STATE_PARTIAL), client().taskStates.get(String.valueOf(DIN)));
        receiver.server.stop(0);
    }

    @Test
    public void threeConsecutiveIoErrorsAbortTheBatch() throws Exception {
        int closedPort;
        // The socket is bound and then closed at once, leaving a free port with nothing listening,
        // so every connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Object[] last = upload(camera, closedPort).last;
        assertEquals(true, last[2]);
        // Unlike the stuck Range loop, repeated connection failures end the batch with the failed
        // flag set.
        assertEquals("batch given up", true, last[3]);
    }
}
