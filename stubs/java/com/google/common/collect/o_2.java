// Stand-in holding Guava's ImmutableList Builder a_2 and its shared constant d (obfuscated names).
package com.google.common.collect;

public final class o_2 {
    public static b_2 d;

    public static final class b_2 {
    }

    public static final class a_2<E> {
        private final c0 list = new c0();

        public a_2<E> c(Object element) {
            list.add(element);
            return this;
        }

        public c0 e() {
            return list;
        }
    }
}
