// Stand-in for a library consumer interface (renamed).
package app.functions;

public interface ItemConsumer {
    void accept(Object obj);
}
