package app.qr;

import ak.g_2;
import ak.v_2;
import ak.w_2;

import el.c_2;
import el.f_2;

import java.util.Map;

/**
 * Encodes QR content into a bit matrix. The matrix is at least the requested size, and the symbol
 * is scaled by a whole-number factor.
 */
public final class QrCodeWriter implements v_2 {
  private static final int QUIET_ZONE = 4;
  @Override
  public gk.b_2 b(String contents,
                                    ak.a_2 format,
                                    int width,
                                    int height,
                                    Map<g_2,?> hints) throws w_2 {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != ak.a_2.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is allowed. The output then takes the symbol's own size plus the quiet zone.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
              "Requested dimensions are too small: " + width + 'x' + height);
    }

    // Defaults are level L and a 4-module quiet zone. Hint values are matched by text, so unknown
    // level names or non-numeric margins throw.
    cl.f_2 errorCorrectionLevel = cl.f_2.L;
    int quietZone = QUIET_ZONE;
    if (hints != null) {
      if (hints.containsKey(g_2.ERROR_CORRECTION)) {
        errorCorrectionLevel = cl.f_2.valueOf(hints.get(g_2.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(g_2.MARGIN)) {
        quietZone = Integer.parseInt(hints.get(g_2.MARGIN).toString());
      }
    }

    f_2 code = c_2.p(contents, errorCorrectionLevel, hints);
    return renderQrCode(code, width, height, quietZone);
  }

  @Override
  public gk.b_2 a(String contents,
                                    ak.a_2 format,
                                    int width,
                                    int height) throws w_2 {
    return b(contents, format, width, height, null);
  }

  private static gk.b_2 renderQrCode(f_2 code, int width, int height, int quietZone) {
    el.b_2 input = code.c();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.e();
    int inputHeight = input.d();
    // The quiet zone is added on both sides. A 21-module symbol with margin 4 needs 29 modules.
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // The scale is an integer. For example, 200 / 29 = 6, and the remainder becomes padding.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

    // Padding centres only the symbol, so the quiet zone sits inside it: (200 - 21*6) / 2 = 37.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    gk.b_2 output = new gk.b_2(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        // Each dark module fills a multiple-by-multiple block.
        if (input.b(inputX, inputY) == 1) {
          output.q(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }
}
