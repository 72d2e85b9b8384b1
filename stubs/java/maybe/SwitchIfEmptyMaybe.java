// Stand-in for RxJava's MaybeSwitchIfEmpty (renamed).
package maybe;

public class SwitchIfEmptyMaybe {
    public final Object source;
    public final Object other;

    public SwitchIfEmptyMaybe(Object source, Object other) {
        this.source = source;
        this.other = other;
    }
}
