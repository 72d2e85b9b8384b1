// Stand-in for RxJava's MaybeCreate (renamed).
package creation;

public final class MaybeCreate {
    public static class Emitter {
    }
}
