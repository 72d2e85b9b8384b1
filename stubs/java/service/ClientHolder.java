// Stand-in for a Play services measurement holder (renamed).
package service;

public class ClientHolder {
    public Object owner;
}
