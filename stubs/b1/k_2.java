// Stand-in for Play services' TaskExecutors (R8 name b1.k_2).
package b1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
