/*
 * Base for one-dimensional barcode writers. A subclass's c turns the contents into a row of
 * modules, and b scales that row into a BitMatrix, centres it, and fills each dark module down the
 * whole height.
 */
package app.barcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import app.barcode.core.Writer;
import com.google.zxing.WriterException;

import java.util.EnumMap;

public abstract class OneDimensionalWriter implements Writer{

	private static final int MINIMUM_WIDTH = 200;
	private static final int MINIMUM_HEIGHT = 1;
	
	protected static final int DEFAULT_MARGIN = 10;

	/**
	 * @return a {@code boolean[]} of horizontal pixels (false = white)
	 */
	public abstract boolean[] c(String contents);

	/**
	 * Writes alternating-colour runs from pos, one run per pattern entry, and returns their total
	 * length. For example, {1,2,1} starting true writes true,false,false,true and returns 4.
	 * target must have that much room after pos.
	 */
	public static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
		boolean color = startColor;
		int numAdded = 0;
		for (int len : pattern) {
			for (int j = 0; j < len; j++) {
				target[pos++] = color;
			}
			numAdded += len;
			color = !color; // flip color after each segment
		}
		return numAdded;
	}

	@Override
	public BitMatrix b(String contents,
			BarcodeFormat format,
			EnumMap hints) throws WriterException {

		if (contents.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}

		
		int marginLeft = d();
		if (hints.containsKey(EncodeHintType.MARGIN)) {
			// The hint is read through toString, so an Integer or a numeric String works; anything
			// else throws NumberFormatException.
			marginLeft = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
		}

		boolean[] code = c(contents);
		int codeWidth = marginLeft + code.length;

		int outputWidth = Math.max(MINIMUM_WIDTH, codeWidth);
		// Height is always 200, because MINIMUM_WIDTH is larger than MINIMUM_HEIGHT.
		int outputHeight = Math.max(MINIMUM_HEIGHT, MINIMUM_WIDTH);

		// For example, 50 modules with margin 10 give codeWidth 60, outputWidth 200, multiple 3
		// and leftPadding (200-150)/2 = 25.
		int multiple = outputWidth / codeWidth;
		int leftPadding = (outputWidth - (code.length * multiple)) / 2;

		BitMatrix output = new BitMatrix(outputWidth, outputHeight);

		for (int inputX = 0, outputX = leftPadding; inputX < code.length; inputX++, outputX += multiple) {
			if (code[inputX]) {
				output.setRegion(outputX, 0, multiple, outputHeight);
			}
		}
		return output;
	}

	/**
	 * Margin used when no {@code MARGIN} hint is given.
	 */
	public int d() {
		return DEFAULT_MARGIN;
	}

}
