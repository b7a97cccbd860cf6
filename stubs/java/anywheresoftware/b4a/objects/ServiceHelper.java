// Stand-in for B4A's ServiceHelper: this app has no starter service, so an activity always goes on at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean wait) {
            return true;
        }
    }
}
