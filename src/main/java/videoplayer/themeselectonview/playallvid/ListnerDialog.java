/*
 * Callback for dialog actions: an action name plus an untyped argument.
 */
package videoplayer.themeselectonview.playallvid;

import java.util.EventListener;

public interface ListnerDialog extends EventListener {
    public void onDialogAction(String action, Object args);
}
