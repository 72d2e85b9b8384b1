// Stand-in for ZXing's BitMatrix (size and region setting only).
package app.barcode.common;

public final class BitMatrix {
    public final int width;
    public final int height;
    public final boolean[][] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new boolean[height][width];
    }

    public void setRegion(int left, int top, int regionWidth, int regionHeight) {
        for (int y = top; y < top + regionHeight; y++) {
            for (int x = left; x < left + regionWidth; x++) {
                bits[y][x] = true;
            }
        }
    }
}
