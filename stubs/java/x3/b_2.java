// Stand-in for a library callback interface (obfuscated name).
package x3;

public interface b_2 {
}
