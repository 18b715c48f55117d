// Stand-in for AndroidX's ActivityCompat (R8 name y.d_2).
package y;

import android.app.Activity;

public class d_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
