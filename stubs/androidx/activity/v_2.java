// Stand-in for AndroidX's OnBackPressedCallback (R8 name androidx.activity.v_2).
package androidx.activity;

public abstract class v_2 {
    boolean enabled;

    public v_2(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
