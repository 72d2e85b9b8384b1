// Stand-in for a library callback interface (obfuscated package).
package p0;

public interface Condition {
}
