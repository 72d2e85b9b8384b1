/*
 * Encodes UPC-A by prefixing the contents with 0 and passing them, with the same hints, to an
 * EAN-13 writer; any other format throws IllegalArgumentException.
 */
package app.barcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import app.barcode.core.Writer;
import com.google.zxing.WriterException;

import java.util.EnumMap;

/**
 * @see EAN13Writer
 */
public final class UpcAWriter implements Writer {

	public final EAN13Writer ean13Writer;

	public UpcAWriter() {
		ean13Writer = new EAN13Writer();
	}

	@Override
	public final BitMatrix b(String contents,
			BarcodeFormat format,
			EnumMap hints) throws WriterException {
		if (format == BarcodeFormat.UPC_A) {
			return ean13Writer.b("0" + contents, BarcodeFormat.EAN_13, hints);
		} else {
			throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
		}
	}

}
