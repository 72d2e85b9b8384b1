// Stand-in for RxJava's MaybeJust (renamed).
package maybe;

public class JustMaybe {
    public final Object value;

    public JustMaybe(Object value) {
        this.value = value;
    }
}
