// Stand-in for RxJava's MaybeMap (renamed).
package maybe;

import vf.c_2;

public class MapMaybe {
    public final Object source;
    public final c_2 mapper;

    public MapMaybe(Object source, c_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }
}
