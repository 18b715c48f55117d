// Stand-in for AndroidX's ArrayMap (R8 name n.k_2): a Map.
package n;

import java.util.HashMap;

public class k_2<K, V> extends HashMap<K, V> {
}
