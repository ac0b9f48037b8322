/*
 * Checks the folder screen's rules one at a time, mostly by calling its methods directly on a
 * screen that sends no request of its own. The error table is driven through setConnectionType and
 * then showErrorState. Paging and broken replies go through ParseFileListResponseTask, run on the
 * test thread. The local file name is checked through reflection on a private static method. The
 * download and thumbnail queues are built directly on the base's handler, pointed at the PcPeer's
 * port, and their results are collected through their listeners.
 */
package com.dranonia.mpfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.dranonia.R;
import com.dranonia.http.HttpDownload;
import com.dranonia.http.HttpThumbnailDownload;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.PcPeer;

import unnamed.ParseFileListResponseTask;

/**
 * The rules the folder screen rests on: the error-state table, the connection type, paging, the
 * local file name, a download whose file cannot be made, and the thumbnail queue's limit and
 * reports.
 */
public class PcFolderRulesTest extends PcFolderTestBase {

    /** A folder screen with no folder id: it sends nothing and waits on the loading layout. */
    static LiteMpFileFileListActivity idleScreen() {
        return Robolectric.buildActivity(LiteMpFileFileListActivity.class, folderIntent("", "Test", true)).setup().get();
    }

    /**
     * Sets the connection type first because some codes' texts depend on it, then shows the error
     * and checks the layouts, icon, title, tip and button. An image of 0 skips the icon check, and
     * a null tip means textView2 must be hidden.
     */
    static void assertError(LiteMpFileFileListActivity screen, int code, long din, int power, int image, String title, String tip,
                            String button) {
        screen.setConnectionType(power);
        screen.showErrorState(screen, din, code);
        assertTrue(shown(screen, R.id.Layout_failed));
        assertFalse(shown(screen, R.id.Layout_loading));
        ImageView icon = screen.findViewById(R.id.imageView1);
        assertEquals("image of " + code, image, image == 0 ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(title, text(screen, R.id.textView1));
        assertEquals("tip of " + code, tip != null, shown(screen, R.id.textView2));
        if (tip != null) {
            assertEquals(tip, text(screen, R.id.textView2));
        }
        assertEquals(button, text(screen, R.id.button1));
    }

    @Test
    public void errorStatesFollowTheirTable() {
        LiteMpFileFileListActivity screen = idleScreen();
        String unreachable = "The computer cannot be reached.";
        String sameNetwork = "Check that the phone and the computer are on the same network.";
        // din and power change some rows: 1004 with din 5 and 3104 with din 7 get their own
        // titles, 2110 reads as not yet allowed with power 2 but as refused with power 0, and 3104
        // with power 2 gets the on-and-online tip.
        assertError(screen, 12, 0, 0, R.drawable.qfile_mpfile_local_network_error, unreachable, sameNetwork, "Retry");
        assertError(screen, 1004, 5, 0, R.drawable.qfile_mpfile_local_network_error, "The device is not on the same Wi-Fi.", null, "Retry");
        assertError(screen, 1001, 0, 0, R.drawable.qfile_mpfile_pc_host_error, "The request timed out.", null, "Retry");
        assertError(screen, 1003, 0, 0, R.drawable.qfile_mpfile_pc_offline, "The computer is not signed in.", null, "Retry");
        assertError(screen, 1010, 0, 0, R.drawable.qfile_mpfile_local_network_error, "This network type is not supported.", null, "Retry");
        assertError(screen, 2001, 0, 0, R.drawable.qfile_mpfile_require_authentication, "The computer refused access.", null,
                "Ask for permission");
        assertError(screen, 2003, 0, 0, R.drawable.qfile_mpfile_require_authentication, "The computer has not allowed access yet.",
                "Allow access on the computer, then try again.", "Ask for permission");
        assertError(screen, 2110, 0, 2, R.drawable.qfile_mpfile_require_authentication, "The computer has not allowed access yet.",
                "Allow access on the computer, then try again.", "Ask for permission");
        assertError(screen, 2110, 0, 0, R.drawable.qfile_mpfile_require_authentication, "The computer refused access.", null,
                "Ask for permission");
        assertError(screen, 2107, 0, 0, R.drawable.qfile_mpfile_pc_host_error, "Browsing is turned off in the computer's settings.", null,
                "Retry");
        assertError(screen, 2101, 0, 0, R.drawable.qfile_mpfile_pc_host_error, "The folder could not be loaded.", null, "Retry");
        assertError(screen, 2109, 0, 0, R.drawable.qfile_mpfile_pc_offline, "The computer is not signed in.", null, "Retry");
        assertError(screen, 3104, 0, 2, R.drawable.qfile_mpfile_local_network_error, unreachable,
                "Check that the computer is on and online.", "Retry");
        assertError(screen, 3104, 7, 0, R.drawable.qfile_mpfile_local_network_error, "The device's files could not be loaded.", null,
                "Retry");
        // Code 1101 is checked with no icon.
        assertError(screen, 1101, 0, 0, 0, "This device does not support browsing.", null, "Retry");

        // Code 1006 shows the empty state rather than the error layout.
        screen.showErrorState(screen, 0, 1006);
        assertTrue(shown(screen, R.id.Layout_NoFile));
        assertFalse(shown(screen, R.id.Layout_failed));
        // The button is hidden for code 7 and shown again for 12, so every call sets its
        // visibility anew.
        screen.showErrorState(screen, 0, 7);
        assertFalse(shown(screen, R.id.button1));
        screen.showErrorState(screen, 0, 12);
        assertTrue(shown(screen, R.id.button1));
    }

    /** Only bit 0x2 of the PC's power flags chooses the new connection type. */
    @Test
    public void connectionTypeIsBitTwoOfThePower() {
        LiteMpFileFileListActivity screen = idleScreen();
        // 6 is binary 110 with bit 0x2 set, which gives the on-and-online tip; 5 is binary 101
        // without it, which gives the same-network tip even though bits 0x1 and 0x4 are set.
        screen.setConnectionType(6);
        screen.showErrorState(screen, 0, 12);
        assertEquals("Check that the computer is on and online.", text(screen, R.id.textView2));
        screen.setConnectionType(5);
        screen.showErrorState(screen, 0, 12);
        assertEquals("Check that the phone and the computer are on the same network.", text(screen, R.id.textView2));
    }

    /**
     * Builds a reply in the list's JSON shape: result 0, the page offset, this page's count, the
     * folder's total, and count items named f(offset+i).txt that carry no size field.
     */
    static String page(int offset, int count, int total) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append("{\"name\":\"f").append(offset + i)
                    .append(".txt\",\"fileid\":\"66\",\"type\":1,\"group\":1,\"time\":\"2024-01-01 10:00\"}");
        }
        return "{\"result\":0,\"offset\":" + offset + ",\"currentcount\":" + count + ",\"totalcount\":" + total
                + ",\"items\":[" + items + "]}";
    }

    @Test
    public void pagingAsksForTheRestAndStops() {
        LiteMpFileFileListActivity screen = idleScreen();
        long before = screen.requestId;
        // A first page with 2 of 5 items advances the offset to 2, and the new request id shows
        // that the rest was asked for.
        new ParseFileListResponseTask(screen, page(0, 2, 5)).run();
        assertEquals(2, LiteMpFileFileListActivity.getListOffset(screen));
        assertTrue(screen.requestId != before);
        assertEquals(2, LiteMpFileFileListActivity.getFileItems(screen).size());

        long asked = screen.requestId;
        // An empty page at offset 2 adds nothing and asks for nothing; the three-item page then
        // makes 5 of 5, so the request id and the offset of 2 stay as they were.
        new ParseFileListResponseTask(screen, page(2, 0, 5)).run();
        new ParseFileListResponseTask(screen, page(2, 3, 5)).run();
        assertEquals(2, LiteMpFileFileListActivity.getListOffset(screen));
        assertEquals(asked, screen.requestId);
        assertEquals(5, LiteMpFileFileListActivity.getFileItems(screen).size());
        assertEquals(5, list(screen).getAdapter().getCount());
        // The items carry no size, so the row's size is 0.
        assertEquals(0L, ((MpfileItemInfo) list(screen).getAdapter().getItem(0)).size);
    }

    @Test
    public void pageResultsAndBrokenPagesShowTheirErrors() {
        LiteMpFileFileListActivity screen = idleScreen();
        // A reply without a result field leaves the loading layout up.
        new ParseFileListResponseTask(screen, "{\"items\":[]}").run();
        assertTrue(shown(screen, R.id.Layout_loading));
        // Result 4 shows the missing-folder text.
        new ParseFileListResponseTask(screen, "{\"result\":4}").run();
        assertEquals("The folder does not exist.", text(screen, R.id.textView1));
        // A page whose one item lacks the group and time fields that page() sends is shown as
        // unreachable.
        new ParseFileListResponseTask(screen, "{\"result\":0,\"items\":[{\"name\":\"a\",\"fileid\":\"61\",\"type\":1}]}").run();
        assertEquals("The computer cannot be reached.", text(screen, R.id.textView1));
    }

    @Test
    public void localNameIsTheLastPathComponent() throws Exception {
        // lastPathComponent is private and static, so it is invoked by reflection with a null
        // receiver.
        Method last = LiteMpFileFileListActivity.class.getDeclaredMethod("lastPathComponent", String.class);
        last.setAccessible(true);
        assertEquals("c.txt", last.invoke(null, "a/b/c.txt"));
        // Both / and \ separate components, "." and ".." become "_", and null stays null.
        assertEquals("a.txt", last.invoke(null, "docs\\a.txt"));
        assertEquals("name", last.invoke(null, "name"));
        assertEquals("_", last.invoke(null, ".."));
        assertEquals("_", last.invoke(null, "x/."));
        assertNull(last.invoke(null, (Object) null));
    }

    @Test
    public void thumbnailQueueRunsAtMostFour() {
        // The listener ignores results, because only the queue's counters are checked here.
        HttpThumbnailDownload queue = new HttpThumbnailDownload(handler(), ok -> { });
        for (int i = 0; i < 6; i++) {
            queue.addTask(100 + i, "id" + i, "http://127.0.0.1:" + pc.getPort() + "/qqmpfile/?action=thumbnail&fileid=00",
                    temp.getRoot() + "/t" + i);
        }
        // Of six tasks, four run at once and all six stay in tasks; release is called at the end.
        assertEquals(4, queue.activeCount);
        assertEquals(6, queue.tasks.size());
        queue.release();
    }

    @Test
    public void aDownloadWhoseFileCannotBeMadeEndsAsFailed() throws Exception {
        // ends records each download's success flag as it completes.
        List<Boolean> ends = new ArrayList<>();
        HttpDownload downloads = new HttpDownload(handler(), new HttpDownload.HttpDownloadListenerPack() {
            public void notifyStart(long id, String filePath, long fileSize) {
            }

            public void notifyProgress(long id, long pos, long total) {
            }

            public void notifyComplete(long id, boolean success, long size, int resultCode, int firstValue, int secondValue,
                                       String url, String filePath) {
                ends.add(success);
            }
        });
        File folder = temp.newFolder("downloads");
        // The first path's folder does not exist, so its file cannot be made; the second asks for
        // a file id the PcPeer does not have.
        for (String path : new String[]{temp.getRoot() + "/no/such/folder/a.txt", folder + "/b.txt"}) {
            HttpDownload.HttpTar tar = new HttpDownload.HttpTar();
            tar.url = "http://127.0.0.1:" + pc.getPort() + "/qqmpfile/?action=download&fileid=" + PcPeer.idOf("/none.txt");
            tar.filePath = path;
            downloads.addTask(tar);
        }
        // The first attempt at b.txt fails at the PC; its folder is gone before the retry.
        new File(folder, "b.txt").delete();
        folder.delete();
        // Exactly two completions are awaited, and both must report failure.
        await(() -> ends.size() == 2);
        assertEquals(Arrays.asList(false, false), ends);
    }

    @Test
    public void aThumbnailIsReportedOnceAndAFailureIsNoSuccess() throws Exception {
        List<Boolean> results = new ArrayList<>();
        // results receives each report the queue makes.
        HttpThumbnailDownload queue = new HttpThumbnailDownload(handler(), results::add);
        String url = "http://127.0.0.1:" + pc.getPort() + "/qqmpfile/?action=thumbnail&fileid=";
        // A picture that exists is reported once, as a success.
        queue.addTask(200, "picture", url + PcPeer.idOf("/file00.jpg"), temp.getRoot() + "/t0");
        await(() -> queue.tasks.isEmpty());
        assertEquals(Collections.singletonList(true), results);
        // A missing picture adds no report and leaves successCount at 1.
        queue.addTask(201, "missing", url + PcPeer.idOf("/none.jpg"), temp.getRoot() + "/t1");
        await(() -> queue.tasks.isEmpty());
        assertEquals(1, results.size());
        assertEquals(1, queue.successCount);
    }
}
