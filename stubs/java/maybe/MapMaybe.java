// Stand-in for RxJava's MaybeMap (renamed).
package maybe;

import vf.c_2;

public class MapMaybe {
    public MapMaybe(Object source, c_2 mapper) {
    }
}
