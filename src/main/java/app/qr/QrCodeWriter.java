/*
 * Renders text as a QR code BitMatrix with ZXing's Encoder. The inputs are checked, and the error
 * correction level and margin come from hints, with defaults L and 4 modules. The encoded module
 * grid is then scaled by one whole-number factor and centered in an output at least as large as
 * requested.
 */
package app.qr;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeWriter implements Writer {
  private static final int QUIET_ZONE = 4;
  @Override
  public com.google.zxing.common.BitMatrix encode(String contents,
                                    com.google.zxing.BarcodeFormat format,
                                    int width,
                                    int height,
                                    Map<EncodeHintType,?> hints) throws WriterException {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != com.google.zxing.BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Only negative sizes are rejected; a zero or small size produces the smallest matrix that
    // fits the code and margin at scale 1.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
              "Requested dimensions are too small: " + width + 'x' + height);
    }

    com.google.zxing.qrcode.decoder.ErrorCorrectionLevel errorCorrectionLevel = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L;
    int quietZone = QUIET_ZONE;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // The hint value is converted through toString, so an enum constant and its name, such as
        // "M", both work; any other name throws IllegalArgumentException.
        errorCorrectionLevel = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // The margin is parsed from the hint's text, so a non-numeric value throws
        // NumberFormatException.
        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
    }

    QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
    return renderQrCode(code, width, height, quietZone);
  }

  @Override
  public com.google.zxing.common.BitMatrix encode(String contents,
                                    com.google.zxing.BarcodeFormat format,
                                    int width,
                                    int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  private static com.google.zxing.common.BitMatrix renderQrCode(QRCode code, int width, int height, int quietZone) {
    com.google.zxing.qrcode.encoder.ByteMatrix input = code.getMatrix();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    // Example: a 21-module code with margin 4 needs 29 modules. Asked for 200x200, the scale is
    // 200 / 29 = 6 and the left padding is (200 - 126) / 2 = 37 pixels, which is more than the
    // 24-pixel margin.
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

    // Padding is computed from the code without its margin, so the margin becomes whatever space
    // the integer scale leaves around the code.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    com.google.zxing.common.BitMatrix output = new com.google.zxing.common.BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        // Each dark module (value 1) fills a square of scale by scale pixels; light modules leave
        // the output bits unset.
        if (input.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }
}
