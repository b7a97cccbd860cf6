// Stand-in for B4A's Common keywords that main calls: dialogs, toasts, Wait For and the app's exit.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Process;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Common {
    public static float Density = 1;
    public static final Object Null = null;

    public static int Asc(char c) {
        return c;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static AlertDialog msgbox(CharSequence message, CharSequence title, BA ba) {
        return new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        msgbox(message, title, ba).show();
    }

    // Returns once the message box is dismissed.
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) throws Exception {
        Msgbox.showAndWait(msgbox(message, title, ba));
    }

    // Raises the sub of the component (a module's class) with the argument once the main thread is free.
    public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
                    target.whenRunning(new Runnable() {
                        @Override
                        public void run() {
                            target.raiseEvent2(null, true, sub, true, argument);
                        }
                    });
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // Ends the app: closes the activity and ends the process.
    public static void ExitApplication() {
        Activity a = BA.lastActivity();
        if (a != null)
            a.finish();
        Process.killProcess(Process.myPid());
    }
}
