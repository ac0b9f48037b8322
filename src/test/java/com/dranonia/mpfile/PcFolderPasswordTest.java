package com.dranonia.mpfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dranonia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J8, the PC's password, and the checks of the password view.
 */
public class PcFolderPasswordTest extends PcFolderTestBase {
    static final String PASSWORD = "secret99";

    @Override
    String pcPassword() {
        return PASSWORD;
    }

    static void submit(LiteMpFileFileListActivity a, String password) {
        ((TextView) a.findViewById(R.id.pwd_input)).setText(password);
        a.findViewById(R.id.verify_pwd_btn).performClick();
        idle();
    }

    static LiteMpFileFileListActivity openAtPassword(PcFolderTestBase test) throws Exception {
        LiteMpFileFileListActivity a = test.openRoot().get();
        await(() -> shown(a, R.id.verifypwd) && a.findViewById(R.id.pwd_input) != null);
        assertFalse(shown(a, R.id.Layout_loading));
        return a;
    }

    @Test
    public void wrongPasswordThreeTimesGivesTheDialogAndTheRightOneTheList() throws Exception {
        LiteMpFileFileListActivity a = openAtPassword(this);
        for (int i = 1; i <= 2; i++) {
            int toasts = ShadowToast.shownToastCount();
            submit(a, "wrong-" + i);
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
        }
        submit(a, "wrong-3");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Too many wrong passwords", ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(a.isFinishing());

        LiteMpFileFileListActivity again = openAtPassword(this);
        submit(again, PASSWORD);
        awaitRows(again, ROOT_FILES + 2);
        assertFalse(shown(again, R.id.verifypwd));
    }

    @Test
    public void passwordIsCheckedBeforeItIsSent() throws Exception {
        LiteMpFileFileListActivity a = openAtPassword(this);
        submit(a, "");
        assertEquals("Enter the password.", ShadowToast.getTextOfLatestToast());
        submit(a, "abc12");
        assertEquals("The password has at least 6 characters.", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.pwd_input)).setText("0123456789abcdef");
        idle();
        assertEquals("The password has at most 16 characters.", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(a, PASSWORD);
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.verifypwd));
    }

    @Test
    public void forgotPasswordAsksThePcAndChangeIsTold() throws Exception {
        LiteMpFileFileListActivity a = openAtPassword(this);
        TextView forgot = (TextView) a.findViewById(R.id.miss_pwd);
        forgot.performClick();
        idle();
        assertEquals("A reset request was sent to the computer.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isEnabled());
        await(() -> pc.getResetRequests() == 1);

        int toasts = ShadowToast.shownToastCount();
        pc.setPassword("changed1");
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("The computer's password was changed.", ShadowToast.getTextOfLatestToast());
        submit(a, "changed1");
        awaitRows(a, ROOT_FILES + 2);
    }

    /** After an error, Authorise asks the PC again and its password request shows the view again. */
    @Test
    public void authoriseAfterAnErrorShowsThePasswordViewAgain() throws Exception {
        LiteMpFileFileListActivity a = openAtPassword(this);
        a.showErrorState(a, 0, 2001);
        assertFalse(shown(a, R.id.verify_pwd));
        assertEquals("Ask for permission", text(a, R.id.button1));
        a.findViewById(R.id.button1).performClick();
        await(() -> shown(a, R.id.verifypwd) && shown(a, R.id.verify_pwd));
        assertFalse(shown(a, R.id.Layout_loading));
    }
}
