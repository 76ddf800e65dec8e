/*
 * Builds a two-button alert dialog from values stored in its arguments Bundle, which the framework
 * keeps when it re-creates the fragment. Both buttons share this class's onClick. That handler
 * passes the pressed button to the registered listener, keyed by the title.
 */
package videoplayer.themeselectonview.playallvid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message dialog with a positive and a negative button. A button reports its DialogInterface
 * value to the listener under the dialog's title.
 */
public class DialogFragment extends android.app.DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Set through setDialogListener after construction. It is not stored in the arguments, so it
     * must be registered before a button can be pressed.
     */
    private ListnerDialog listener;

    public static DialogFragment newInstance(int id, int icon, String title, String message, String positive, String negative) {
        DialogFragment dialogFragment = new DialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setDialogListener(ListnerDialog listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setIcon(args.getInt("icon"))
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), this)
                .setNegativeButton(args.getString("negative"), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE here. Because the title is
        // the only key, two dialogs with the same title can't be told apart by the listener.
        listener.onDialogAction(getArguments().getString("title"), which);
    }
}
