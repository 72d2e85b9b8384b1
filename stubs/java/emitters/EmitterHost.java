// Stand-in for a library holder of a delegate object.
package emitters;

public class EmitterHost {
    public Object delegate;
}
