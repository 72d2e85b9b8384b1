// Stand-in for GooglePlayServicesNotAvailableException (obfuscated name).
package n7;

public class g extends Exception {
}
