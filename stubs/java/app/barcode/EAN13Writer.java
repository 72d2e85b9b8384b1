// Stand-in for ZXing's EAN13Writer: EAN-13 encoding is not part of this copy.
package app.barcode;

import java.util.EnumMap;

import app.barcode.common.BitMatrix;
import app.barcode.core.BarcodeFormat;
import app.barcode.core.Writer;
import app.barcode.core.WriterException;

public final class EAN13Writer implements Writer {
    @Override
    public BitMatrix b(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        throw new WriterException("EAN-13 encoding is not available");
    }
}
