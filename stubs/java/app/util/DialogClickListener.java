// Stand-in for a library index-mapping interface merged into CoreUtils.
package app.util;

public interface DialogClickListener {
    int identity(int index);
}
