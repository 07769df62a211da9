package app.qr;

import ak.c_2;
import ak.d_2;
import ak.h_2;
import ak.m_2;
import ak.p_2;
import ak.r_2;
import ak.s_2;
import ak.t_2;

import cl.e_2;
import cl.i_2;

import gk.g_2;

import java.util.List;
import java.util.Map;

/**
 * Reads a QR symbol. With the PURE_BARCODE hint it samples the image grid directly and skips the
 * detector, so no result points are reported.
 */
public class QrCodeReader implements p_2 {

  private static final t_2[] NO_POINTS = new t_2[0];

  private final e_2 decoder = new e_2();

  protected final e_2 getDecoder() {
    return decoder;
  }

  @Override
  public r_2 c(c_2 image)
          throws m_2, d_2, h_2 {
    return a(image, null);
  }

  @Override
  public final r_2 a(c_2 image, Map<ak.e_2, ?> hints)
          throws m_2, d_2, h_2 {
    gk.e_2 decoderResult;
    t_2[] points;
    // The pure path needs the symbol to be axis-aligned and square, with its black bounds at the
    // image's black extremes. Any other layout fails in sampleMatrix.
    if (hints != null && hints.containsKey(ak.e_2.PURE_BARCODE)) {
      gk.b_2 bits = sampleMatrix(image.b());
      decoderResult = decoder.d(bits, hints);
      points = NO_POINTS;
    } else {
      g_2 detectorResult = new dl.c_2(image.b()).f(hints);
      decoderResult = decoder.d(detectorResult.a(), hints);
      points = detectorResult.b();
    }

    // Only an i_2 extra receives the points. On the pure path it gets the empty array.
    if (decoderResult.f() instanceof i_2) {
      ((i_2) decoderResult.f()).a(points);
    }

    r_2 result = new r_2(decoderResult.j(), decoderResult.g(), points, ak.a_2.QR_CODE);
    List<byte[]> byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.j(s_2.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.j(s_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Sequence and parity are added only when the decoder flags structured append, so callers must
    // not expect these keys otherwise.
    if (decoderResult.k()) {
      result
              .j(s_2.STRUCTURED_APPEND_SEQUENCE, decoderResult.i());
      result
              .j(s_2.STRUCTURED_APPEND_PARITY, decoderResult.h());
    }
    return result;
  }

  @Override
  public void reset() {
  }

  private static gk.b_2 sampleMatrix(gk.b_2 image) throws m_2 {

    int[] leftTopBlack = image.k();
    int[] rightBottomBlack = image.f();

    // A null corner leaves nothing to bound, so decoding fails.
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw m_2.a();
    }

    float moduleSize = calculateModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    if (left >= right || top >= bottom) {
      throw m_2.a();
    }

    // A non-square box is made square by moving the right edge to match the height. It must stay
    // inside the image width.
    if (bottom - top != right - left) {
      right = left + (bottom - top);
      if (right >= image.l()) {
        throw m_2.a();
      }
    }

    // Module counts are rounded. For example, a 210 px box with 10 px modules gives round(21.0) =
    // 21. Width and height must agree.
    int matrixWidth = Math.round((right - left + 1) / moduleSize);
    int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw m_2.a();
    }
    if (matrixHeight != matrixWidth) {
      throw m_2.a();
    }

    // Sampling moves half a module in so each read lands near a module centre. A 10 px module
    // gives a nudge of 5.
    int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // If the last sample column passes the right edge, it is pulled back. The correction may be at
    // most the nudge, otherwise the grid does not fit.
    int nudgedTooFarRight = left + (int) (moduleSize * (matrixWidth - 1)) - right;
    if (nudgedTooFarRight > 0) {
      if (nudgedTooFarRight > nudge) {
        throw m_2.a();
      }
      left -= nudgedTooFarRight;
    }
    int nudgedTooFarDown = top + (int) (moduleSize * (matrixHeight - 1)) - bottom;
    if (nudgedTooFarDown > 0) {
      if (nudgedTooFarDown > nudge) {
        throw m_2.a();
      }
      top -= nudgedTooFarDown;
    }

    gk.b_2 bits = new gk.b_2(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.e(left + (int) (x * moduleSize), iOffset)) {
          bits.p(x, y);
        }
      }
    }
    return bits;
  }

  /**
   * Estimates module size by walking the diagonal from the top-left black pixel.
   */
  private static float calculateModuleSize(int[] leftTopBlack, gk.b_2 image) throws m_2 {

    int height = image.h();
    int width = image.l();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    while (x < width && y < height) {
      if (inBlack != image.e(x, y)) {
        // The fifth colour change ends the black, white, black, white, black run of seven modules.
        // A 70 px walk gives a module size of 10.0.
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching an image edge before five changes means no usable pattern was found.
    if (x == width || y == height) {
      throw m_2.a();
    }

    return (x - leftTopBlack[0]) / 7.0f;
  }
}
