// Stand-in for ZXing's ByteMatrix (renamed).
package qrcode;

public class ModuleMatrix {
    public final int width;
    public final int height;
    public final byte[][] cells;

    public ModuleMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new byte[height][width];
    }
}
