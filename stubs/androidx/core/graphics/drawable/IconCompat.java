// Stand-in for AndroidX's IconCompat: only type 1, whose Bitmap is in b.
package androidx.core.graphics.drawable;

public class IconCompat {
    public Object b;

    public IconCompat(int type) {
    }
}
