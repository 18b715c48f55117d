// Stand-in for AndroidX's ContextCompat (R8 name z.f_2).
package z;

import android.content.Context;
import android.os.Process;

public class f_2 {
    /** checkSelfPermission: PERMISSION_GRANTED or PERMISSION_DENIED, as the system answers. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
