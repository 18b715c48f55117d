// Stand-in for Play services' Task (R8 name b1.i_2).
package b1;

import java.util.function.Consumer;

public abstract class i_2 {
    public abstract boolean f();

    public abstract Exception c();

    public abstract Object d();

    /** addOnCompleteListener: runs the listener with this task on the main thread once it is complete. */
    public abstract void g(Consumer<i_2> listener);
}
