// Stand-in for ZXing's WriterException.
package app.barcode.core;

public final class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
