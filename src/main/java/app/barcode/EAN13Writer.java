/*
 * Delegates c to ZXing's EAN-13 encoder, which returns one boolean per module, with true meaning a
 * bar.
 */
package app.barcode;

/**
 * EAN-13 bars for the barcode copy, handed on to ZXing's encoder.
 */
public final class EAN13Writer extends OneDimensionalWriter {

	@Override
	public boolean[] c(String contents) {
		return new com.google.zxing.oned.EAN13Writer().encode(contents);
	}
}
