/*
 * Action mode callback set on the password field of VerifyPwdView.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.dranonia.mpfile.VerifyPwdView;

/**
 * Refuses the text-selection menu on the password field, so it cannot be copied or pasted.
 */
public class PwdSelectionCallback implements ActionMode.Callback {
    final VerifyPwdView view;

    public PwdSelectionCallback(VerifyPwdView view) {
        this.view = view;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false cancels the action mode before it is shown, so the cut, copy and paste
        // menu never appears and the other callbacks are not reached.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
