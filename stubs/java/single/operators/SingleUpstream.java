// Stand-in for RxJava's AbstractMaybeWithUpstream (renamed).
package single.operators;

import reactive.Maybe;
import reactive.MaybeSource;

public abstract class SingleUpstream<T, U> extends Maybe<U> {
    public final MaybeSource<T> source;

    public SingleUpstream(MaybeSource<T> source) {
        this.source = source;
    }
}
