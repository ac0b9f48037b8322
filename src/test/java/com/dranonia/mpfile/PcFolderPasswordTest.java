/*
 * Runs the password flow against a PcPeer that requires the password returned by pcPassword. Each
 * test opens the root, waits in openAtPassword until the password view and its input are up, and
 * then types through submit, which idles the main looper so that toasts and dialogs have been
 * posted before the asserts. Where the answer comes back from the PcPeer, the toast count is taken
 * before the submit and awaited to grow, because the latest toast alone could be an older one.
 */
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
 * The PC's password, and the checks of the password view.
 */
public class PcFolderPasswordTest extends PcFolderTestBase {
    static final String PASSWORD = "secret99";

    /**
     * Overrides the base so that the PcPeer is started requiring this password.
     */
    @Override
    String pcPassword() {
        return PASSWORD;
    }

    static void submit(LiteMpFileFileListActivity screen, String password) {
        ((TextView) screen.findViewById(R.id.pwd_input)).setText(password);
        screen.findViewById(R.id.verify_pwd_btn).performClick();
        // Idling runs the posted work, so a toast from a check done on the phone can be read
        // straight after the click.
        idle();
    }

    static LiteMpFileFileListActivity openAtPassword(PcFolderTestBase test) throws Exception {
        LiteMpFileFileListActivity screen = test.openRoot().get();
        // The input is awaited along with the view, because the tests type into it next.
        await(() -> shown(screen, R.id.verifypwd) && screen.findViewById(R.id.pwd_input) != null);
        // The loading layout must be gone while the password is being asked for.
        assertFalse(shown(screen, R.id.Layout_loading));
        return screen;
    }

    @Test
    public void wrongPasswordThreeTimesGivesTheDialogAndTheRightOneTheList() throws Exception {
        LiteMpFileFileListActivity screen = openAtPassword(this);
        // The first two wrong passwords each give a toast; the count is compared because the
        // refusal arrives from the PcPeer asynchronously.
        for (int i = 1; i <= 2; i++) {
            int toasts = ShadowToast.shownToastCount();
            submit(screen, "wrong-" + i);
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
        }
        // The third wrong password gives a dialog instead, and its confirm button finishes the
        // screen.
        submit(screen, "wrong-3");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Too many wrong passwords", ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(screen.isFinishing());

        // A fresh screen starts over; the right password loads the full list and hides the
        // password view.
        LiteMpFileFileListActivity again = openAtPassword(this);
        submit(again, PASSWORD);
        awaitRows(again, ROOT_FILES + 2);
        assertFalse(shown(again, R.id.verifypwd));
    }

    @Test
    public void passwordIsCheckedBeforeItIsSent() throws Exception {
        LiteMpFileFileListActivity screen = openAtPassword(this);
        // Empty and five-character inputs are refused on the phone with toasts, so no await is
        // needed.
        submit(screen, "");
        assertEquals("Enter the password.", ShadowToast.getTextOfLatestToast());
        submit(screen, "abc12");
        assertEquals("The password has at least 6 characters.", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.pwd_input)).setText("0123456789abcdef");
        idle();
        assertEquals("The password has at most 16 characters.", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the submit stops at a toast and the password view stays up.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(screen, PASSWORD);
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(screen, R.id.verifypwd));
    }

    @Test
    public void forgotPasswordAsksThePcAndChangeIsTold() throws Exception {
        LiteMpFileFileListActivity screen = openAtPassword(this);
        TextView forgot = screen.findViewById(R.id.miss_pwd);
        // The forgot link sends exactly one reset request to the PcPeer and is disabled
        // afterwards.
        forgot.performClick();
        idle();
        assertEquals("A reset request was sent to the computer.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isEnabled());
        await(() -> pc.getResetRequests() == 1);

        int toasts = ShadowToast.shownToastCount();
        // Changing the password on the PcPeer makes the screen tell the user, and the new password
        // then opens the list.
        pc.setPassword("changed1");
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("The computer's password was changed.", ShadowToast.getTextOfLatestToast());
        submit(screen, "changed1");
        awaitRows(screen, ROOT_FILES + 2);
    }

    /** After an error, Authorise asks the PC again and its password request shows the view again. */
    @Test
    public void authoriseAfterAnErrorShowsThePasswordViewAgain() throws Exception {
        LiteMpFileFileListActivity screen = openAtPassword(this);
        // Error 2001 hides the password entry and offers "Ask for permission"; clicking it asks
        // the PcPeer again, and its password request brings the view back without the loading
        // layout.
        screen.showErrorState(screen, 0, 2001);
        assertFalse(shown(screen, R.id.verify_pwd));
        assertEquals("Ask for permission", text(screen, R.id.button1));
        screen.findViewById(R.id.button1).performClick();
        await(() -> shown(screen, R.id.verifypwd) && shown(screen, R.id.verify_pwd));
        assertFalse(shown(screen, R.id.Layout_loading));
    }
}
