/*
 * Checks the barcode helpers. A UPC-A code drawn by UpcAWriter.b decodes back to the same digits
 * with a standard UPC-A reader. UpcEConverter.convertUpcA expands short codes, placing zeros as
 * the last digit directs; a seven-digit input gives eleven digits and an eight-digit input gives
 * twelve.
 */
package app;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCAReader;

import java.util.EnumMap;

import org.junit.Test;

import app.barcode.UpcAWriter;
import app.barcode.UpcEConverter;

import static org.junit.Assert.assertEquals;

public class BarcodeTest {

    @Test
    public void upcAWriterDrawsBarsThatReadBackAsTheCode() throws Exception {
        BitMatrix matrix = new UpcAWriter().b("036000291452", BarcodeFormat.UPC_A, new EnumMap<>(EncodeHintType.class));
        // Row 0 of the matrix holds the bars, and decodeRow scans only that row.
        BitArray row = matrix.getRow(0, null);
        assertEquals("036000291452", new UPCAReader().decodeRow(0, row, null).getText());
    }

    @Test
    public void upcEConverterInsertsTheZerosTheLastDigitNames() {
        assertEquals("01200000345", UpcEConverter.convertUpcA("0123450"));
        assertEquals("012300000457", UpcEConverter.convertUpcA("01234537"));
        assertEquals("012340000059", UpcEConverter.convertUpcA("01234549"));
        assertEquals("012345000065", UpcEConverter.convertUpcA("01234565"));
    }
}
