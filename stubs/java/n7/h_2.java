// Stand-in for GooglePlayServicesRepairableException (obfuscated name).
package n7;

public class h_2 extends Exception {
}
