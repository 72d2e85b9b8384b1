// Stand-in for a library callback interface (renamed).
package callbacks;

public interface ItemCallback {
}
