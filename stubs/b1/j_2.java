// Stand-in for Play services' TaskCompletionSource (R8 name b1.j_2).
package b1;

public class j_2 {
    public final p_2 a = new p_2();
}
