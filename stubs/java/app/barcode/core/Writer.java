// Stand-in for ZXing's Writer as the barcode copy names it.
package app.barcode.core;

import java.util.EnumMap;

import app.barcode.common.BitMatrix;

public interface Writer {
    BitMatrix b(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
