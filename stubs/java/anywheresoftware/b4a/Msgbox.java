// Stand-in for B4A's Msgbox: shows a modal dialog and runs the main thread's messages until it is dismissed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog visible;

    // Closes the modal dialog that is shown, as when the activity pauses.
    public static void dismiss(boolean activityClosing) {
        if (visible != null) {
            isDismissing = true;
            visible.dismiss();
        }
    }

    // Shows the dialog and returns once it is dismissed.
    public static void showAndWait(Dialog dialog) throws Exception {
        final boolean[] done = {false};
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                done[0] = true;
            }
        });
        Dialog outer = visible;
        visible = dialog;
        dialog.show();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        MessageQueue queue = Looper.myQueue();
        try {
            while (!done[0]) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } finally {
            visible = outer;
        }
    }
}
