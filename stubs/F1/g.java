// Stand-in for FirebaseApp (R8 name F1.g): the default app only.
package F1;

public class g {
    private static final g DEFAULT_APP = new g();

    public static g b() {
        return DEFAULT_APP;
    }
}
