// Stand-in for AndroidX's IconCompat: only TYPE_BITMAP, whose Bitmap is in mObj1.
package androidx.core.graphics.drawable;

public class IconCompat {
    public static final int TYPE_BITMAP = 1;
    public Object mObj1;

    public IconCompat(int type) {
    }
}
