// Stand-in for RxJava's MaybeSwitchIfEmpty (renamed).
package maybe;

public class SwitchIfEmptyMaybe {
    public SwitchIfEmptyMaybe(Object source, Object other) {
    }
}
