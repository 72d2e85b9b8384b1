// Stand-in for RxJava's MaybeEmpty (obfuscated name).
package single.operators;

import qf.h_2;

public final class d_2 extends h_2<Object> {
    /**
     * Has no subscribe behaviour here, so subscribers get no signal, while RxJava's Maybe.empty
     * completes each subscriber at once.
     */
    public static final d_2 c = new d_2();

    private d_2() {
        super(null);
    }
}
