/*
 * Click listener for the error dialog. It dismisses the dialog itself before finishing the
 * activity, and the which argument is ignored, so every button behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.dranonia.mpfile.LiteMpFileFileListActivity;

/**
 * OK on the too-many-wrong-passwords dialog: the dialog closes and so does the folder screen
 * (whose onDestroy unregisters everything).
 */
public class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final LiteMpFileFileListActivity activity;

    public ErrorDialogOkListener(LiteMpFileFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
