// Stand-in for a Play services binder proxy constant (renamed).
package binder;

public final class ServiceConstants {
    public static final int STATE = 0;
}
