/*
 * Reuses DialogFragment's listener and onClick, but replaces the two buttons with a list of rows.
 * Android passes the tapped row's index as which.
 */
package videoplayer.themeselectonview.playallvid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog. Picking item i reports i to the listener under the dialog's title, through
 * DialogFragment's click handling.
 */
public class DialogListFragment extends DialogFragment {

    public static DialogListFragment newInstance(int icon, String title, List<String> items) {
        DialogListFragment dialogListFragment = new DialogListFragment();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        // Copies items into an ArrayList because the Bundle stores only that type. An empty list
        // gives a dialog with a title and no rows.
        args.putStringArrayList("items", new ArrayList<>(items));
        dialogListFragment.setArguments(args);
        return dialogListFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setIcon(args.getInt("icon"))
                .setTitle(args.getString("title"))
                .setItems(args.getStringArrayList("items").toArray(new String[0]), this)
                .create();
    }
}
