// Stand-in for ZXing's BarcodeFormat (the formats the barcode copy names).
package app.barcode.core;

public enum BarcodeFormat {
    EAN_13, UPC_A
}
