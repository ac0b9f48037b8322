package com.dranonia.mpfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranonia.R;

import org.junit.Test;

/**
 * One test per job of the PC folders, through the real runtime against the PC stand-in.
 */
public class PcFolderJobsTest extends PcFolderTestBase {

    @Test
    public void folderScreenOpensFromItsStart() throws Exception {
        LiteMpFileFileListActivity a = openRoot().get();
        assertEquals("My computer", text(a, R.id.title_text));
        assertTrue(shown(a, R.id.Layout_loading));
        awaitRows(a, ROOT_FILES + 2);
    }
}
