/*
 * Drives the folder screen end to end against a live PcPeer: opening the root, stepping into
 * folders, thumbnails, downloads with their history, and the error and Retry path. Each test
 * starts from openRoot and waits for the root's rows before it acts, because clicks need a filled
 * adapter. Robolectric only records the intents a screen starts, so each next screen is built by
 * hand from the recorded intent. The PcPeer's shared folder is what names, sizes and bytes are
 * checked against.
 */
package com.dranonia.mpfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dataline.mpfile.MpfileTaskInfo;
import com.dranonia.R;
import com.tencent.mobileqq.filemanager.util.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.PcPeer;

/**
 * One test per task of the PC folders, the password aside (PcFolderPasswordTest), through the real
 * runtime against the PC stand-in.
 */
public class PcFolderJobsTest extends PcFolderTestBase {

    /**
     * Builds a fresh row view with no recycled view, so the texts read are the ones the adapter
     * binds for that position at this moment.
     */
    static TextView rowText(ListView list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * Clicks through the ListView so the screen's item-click listener runs as for a real tap; the
     * position doubles as the row id.
     */
    static void clickRow(LiteMpFileFileListActivity screen, int position) {
        ListView list = list(screen);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The host opens the root; the PC is asked through the host, the list comes in two pages. */
    @Test
    public void rootFolderListsAllEntriesOverTwoPages() throws Exception {
        LiteMpFileFileListActivity screen = openRoot().get();
        assertEquals("My computer", text(screen, R.id.title_text));
        // Checked at once, before awaitRows, because the loading layout is only up until the first
        // page arrives.
        assertTrue(shown(screen, R.id.Layout_loading));
        // Two folder rows come before the ROOT_FILES file rows, so this count is reached only once
        // both pages have been joined into one list.
        awaitRows(screen, ROOT_FILES + 2);
        // The address and port the screen uses must match the PcPeer's own, showing they were
        // learned through the host rather than set by the test.
        assertEquals("127.0.0.1", MpfileDataCenter.serverIp);
        assertEquals(pc.getPort(), MpfileDataCenter.serverPort);
        ListView list = list(screen);
        assertEquals("Docs", rowText(list, 0, R.id.item_name).getText().toString());
        // A folder's description starts with "Folder"; a file's, checked below, starts with its
        // size as FileUtil formats the shared file's length.
        assertTrue(rowText(list, 0, R.id.item_desc).getText().toString().startsWith("Folder"));
        assertEquals("file42.txt", rowText(list, ROOT_FILES + 1, R.id.item_name).getText().toString());
        String size = FileUtil.formatFileSize(new File(shared, "file42.txt").length());
        assertTrue(rowText(list, ROOT_FILES + 1, R.id.item_desc).getText().toString().startsWith(size));
        // The right-hand title image is the history button that the download test clicks.
        assertTrue(shown(screen, R.id.title_right_image));
    }

    /** A folder opens a new screen with the connection carried over; an empty one shows the empty state. */
    @Test
    public void folderOpensAsNewScreen() throws Exception {
        LiteMpFileFileListActivity root = openRoot().get();
        awaitRows(root, ROOT_FILES + 2);
        clickRow(root, 0);
        // The ConnPC extra must be set on the recorded intent for the connection to carry over to
        // the next screen.
        Intent docs = shadowOf(root).getNextStartedActivity();
        assertTrue(docs.getBooleanExtra("ConnPC", false));
        LiteMpFileFileListActivity sub = Robolectric.buildActivity(LiteMpFileFileListActivity.class, docs).setup().get();
        assertEquals("Docs", text(sub, R.id.title_text));
        // Docs holds two entries, with photo.png in the first row.
        awaitRows(sub, 2);
        assertEquals("photo.png", rowText(list(sub), 0, R.id.item_name).getText().toString());

        // Row 1 of the root is a folder with no entries; its screen must show the empty layout and
        // hide the list.
        clickRow(root, 1);
        LiteMpFileFileListActivity empty = Robolectric.buildActivity(LiteMpFileFileListActivity.class,
                shadowOf(root).getNextStartedActivity()).setup().get();
        // Awaited because the listing arrives asynchronously after setup.
        await(() -> shown(empty, R.id.Layout_NoFile));
        assertFalse(shown(empty, R.id.filelist));
    }

    /** Pictures get their thumbnails in the thumbnail folder, and their rows show them. */
    @Test
    public void picturesGetThumbnailsInTheThumbnailFolder() throws Exception {
        LiteMpFileFileListActivity screen = openRoot().get();
        awaitRows(screen, ROOT_FILES + 2);
        File thumbs = new File(MpfileDataCenter.getThumbnailDir());
        // Every fifth file is checked (file00.jpg, file05.jpg and so on), not every one.
        for (int i = 0; i < ROOT_FILES; i += 5) {
            String name = String.format("file%02d.jpg", i);
            File thumb = new File(thumbs, name);
            await(thumb::exists);
            // The length is awaited as well as the existence, because the thumbnail file can
            // appear before all of its bytes are written.
            await(() -> thumb.length() == new File(shared, name).length());
            assertArrayEquals(Files.readAllBytes(new File(shared, name).toPath()), Files.readAllBytes(thumb.toPath()));
            // A thumbnail must not also land in the download folder.
            assertFalse(new File(MpfileDataCenter.getDownloadDir(), name).exists());
        }
        // Position 2 is the first file row after the two folders; its localPath must point at its
        // thumbnail.
        MpfileItemInfo first = (MpfileItemInfo) list(screen).getAdapter().getItem(2);
        assertEquals(new File(thumbs, "file00.jpg").getPath(), first.localPath);
    }

    /** A tapped file arrives byte-identical, a second tap reuses its task, the history lists it. */
    @Test
    public void fileDownloadsAndShowsInTheHistory() throws Exception {
        LiteMpFileFileListActivity root = openRoot().get();
        awaitRows(root, ROOT_FILES + 2);
        clickRow(root, 0);
        LiteMpFileFileListActivity docs = Robolectric.buildActivity(LiteMpFileFileListActivity.class,
                shadowOf(root).getNextStartedActivity()).setup().get();
        awaitRows(docs, 2);
        // Row 1 of Docs is report.txt; tapping it creates the first download task.
        clickRow(docs, 1);
        List<MpfileTaskInfo> tasks = handler().getMpfileManager().getTaskList();
        MpfileTaskInfo task = tasks.get(0);
        // The status is polled because the download runs on another thread.
        await(() -> task.status == MpfileTaskInfo.STATUS_SUCCESS);
        File source = new File(shared, "Docs/report.txt");
        assertEquals(new File(MpfileDataCenter.getDownloadDir(), "report.txt").getPath(), task.filePath);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(task.filePath).toPath()));
        // A second tap must reuse the task: the list keeps one entry, and the same task is found
        // under the PcPeer's id for the file.
        clickRow(docs, 1);
        assertEquals(1, tasks.size());
        assertSame(task, handler().getMpfileManager().findTaskByFileId(PcPeer.idOf("/Docs/report.txt")));

        // The history screen is built from the intent the title button started and must list the
        // one finished task with its size.
        docs.titleRightImage.performClick();
        Intent historyIntent = shadowOf(docs).getNextStartedActivity();
        LiteMpFileHistoryActivity history = Robolectric.buildActivity(LiteMpFileHistoryActivity.class, historyIntent).setup().get();
        ListView rows = history.findViewById(R.id.mpfile_task_list);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("report.txt", ((TextView) row.findViewById(R.id.fileName)).getText().toString());
        assertEquals("Downloaded 68.4 KB", ((TextView) row.findViewById(R.id.fileDescription)).getText().toString());
    }

    /** A PC error shows its texts and button; with the PC gone, Retry shows the unreachable state. */
    @Test
    public void errorStateShowsItsTextsAndRetryAsksAgain() throws Exception {
        LiteMpFileFileListActivity root = openRoot().get();
        awaitRows(root, ROOT_FILES + 2);
        // Opens a folder that the PcPeer does not have, straight from an intent, once the root's
        // connection is up.
        LiteMpFileFileListActivity missing = Robolectric.buildActivity(LiteMpFileFileListActivity.class,
                folderIntent(PcPeer.idOf("/Missing"), "Missing", true)).setup().get();
        await(() -> shown(missing, R.id.Layout_failed));
        assertEquals("The folder does not exist.", text(missing, R.id.textView1));
        assertEquals("Retry", text(missing, R.id.button1));
        // The icon is compared by the drawable resource it was created from.
        assertEquals(R.drawable.qfile_mpfile_pc_host_error,
                shadowOf(((android.widget.ImageView) missing.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

        // With the folder now made, Retry must pass through loading to the empty state, so it
        // sends a fresh request.
        new File(shared, "Missing").mkdirs();
        missing.findViewById(R.id.button1).performClick();
        assertTrue(shown(missing, R.id.Layout_loading));
        await(() -> shown(missing, R.id.Layout_NoFile));

        // With the PcPeer stopped, an error state is forced again to bring back the button, and
        // the retried request can only end as unreachable.
        pc.stop();
        missing.showErrorState(missing, 0, 2103);
        missing.findViewById(R.id.button1).performClick();
        await(() -> shown(missing, R.id.Layout_failed));
        assertEquals("The computer cannot be reached.", text(missing, R.id.textView1));
        assertEquals("Check that the phone and the computer are on the same network.", text(missing, R.id.textView2));
    }
}
