// Stand-in for ZXing's EncodeHintType (the hint the barcode copy reads).
package app.barcode.core;

public enum EncodeHintType {
    MARGIN
}
