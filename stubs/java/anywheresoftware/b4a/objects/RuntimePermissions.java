// Stand-in for B4A's RuntimePermissions: asks Android for a dangerous permission at run time.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    // The answer comes as the event activity_permissionresult(permission, result): at once (posted) when
    // the permission is held, else through the activity's onRequestPermissionsResult.
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
        else
            ba.currentActivity().requestPermissions(new String[] {permission}, 1);
    }
}
