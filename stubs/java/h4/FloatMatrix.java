// Stand-in for the Facebook SDK on-device model MTensor (renamed).
package h4;

public class FloatMatrix {
    public final float[] data;

    public FloatMatrix(int[] shape) {
        int size = 1;
        for (int dim : shape) {
            size *= dim;
        }
        this.data = new float[size];
    }
}
