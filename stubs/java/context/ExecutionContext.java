// Stand-in for Kotlin's CoroutineContext (renamed).
package context;

public interface ExecutionContext {
    <E> E get(Key<E> key);

    interface Key<E> {
    }
}
