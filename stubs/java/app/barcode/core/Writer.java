// Stand-in for ZXing's Writer as the barcode copy names it (its encode method is called b here).
package app.barcode.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface Writer {
    BitMatrix b(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
