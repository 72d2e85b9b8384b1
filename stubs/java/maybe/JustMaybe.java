// Stand-in for RxJava's MaybeJust (renamed).
package maybe;

public class JustMaybe {
    public JustMaybe(Object value) {
    }
}
