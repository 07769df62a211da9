package app.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import java.util.Collections;
import org.junit.Test;

public class QrCodeRoundTripTest {

    private static BinaryBitmap toBitmap(BitMatrix m) {
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), pixels)));
    }

    @Test
    public void encodedSymbolDecodesOnBothPaths() throws Exception {
        BitMatrix m = new QrCodeWriter().encode("https://example.test/live/42", BarcodeFormat.QR_CODE, 200, 200);
        Result detected = new QrCodeReader().decode(toBitmap(m));
        assertEquals("https://example.test/live/42", detected.getText());
        assertEquals(BarcodeFormat.QR_CODE, detected.getBarcodeFormat());
        assertTrue(detected.getResultPoints().length >= 3);

        Result pure = new QrCodeReader().decode(toBitmap(m),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("https://example.test/live/42", pure.getText());
        assertEquals(0, pure.getResultPoints().length);
    }

    @Test
    public void symbolIsScaledByWholeFactorAndCentred() throws Exception {
        // "A" is a 21-module version-1 symbol: 200 / (21 + 8) = 6, padding (200 - 126) / 2 = 37.
        BitMatrix m = new QrCodeWriter().encode("A", BarcodeFormat.QR_CODE, 200, 200);
        assertEquals(200, m.getWidth());
        int[] topLeft = m.getTopLeftOnBit();
        assertEquals(37, topLeft[0]);
        assertEquals(37, topLeft[1]);
        assertEquals(37 + 21 * 6 - 1, m.getBottomRightOnBit()[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatsAreRefused() throws Exception {
        new QrCodeWriter().encode("A", BarcodeFormat.EAN_13, 10, 10);
    }

    @Test(expected = NotFoundException.class)
    public void blankImageIsNotFoundOnPurePath() throws Exception {
        new QrCodeReader().decode(toBitmap(new BitMatrix(50, 50)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }
}
