/*
 * Reads a QR code from a binarized image with ZXing's decoder. With the PURE_BARCODE hint, it
 * samples the module grid straight from the black bounding box, which requires an unrotated square
 * code. Otherwise ZXing's Detector locates the code and supplies the bits and the corner points.
 * The decoder output is then wrapped in a Result, with byte segments, error correction level and
 * structured append data attached when present.
 */
package app.qr;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.common.DetectorResult;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements Reader {

  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  protected final Decoder getDecoder() {
    return decoder;
  }

  @Override
  public Result decode(BinaryBitmap image)
          throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<com.google.zxing.DecodeHintType, ?> hints)
          throws NotFoundException, ChecksumException, FormatException {
    com.google.zxing.common.DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the presence of the PURE_BARCODE key selects the direct sampling path.
    if (hints != null && hints.containsKey(com.google.zxing.DecodeHintType.PURE_BARCODE)) {
      com.google.zxing.common.BitMatrix bits = sampleMatrix(image.getBlackMatrix());
      decoderResult = decoder.decode(bits, hints);
      // Direct sampling finds no corner points, so the Result carries an empty point array.
      points = NO_POINTS;
    } else {
      DetectorResult detectorResult = new com.google.zxing.qrcode.detector.Detector(image.getBlackMatrix()).detect(hints);
      decoderResult = decoder.decode(detectorResult.getBits(), hints);
      points = detectorResult.getPoints();
    }

    // Only an QRCodeDecoderMetaData extra receives the points. On the pure path it gets the empty array.
    if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
      ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
    }

    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, com.google.zxing.BarcodeFormat.QR_CODE);
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // The sequence number and parity are added only for structured append symbols.
    if (decoderResult.hasStructuredAppend()) {
      result
              .putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
      result
              .putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
    }
    return result;
  }

  /**
   * No per-call state is kept, so there is nothing to reset.
   */
  @Override
  public void reset() {
  }

  private static com.google.zxing.common.BitMatrix sampleMatrix(com.google.zxing.common.BitMatrix image) throws NotFoundException {

    int[] leftTopBlack = image.getTopLeftOnBit();
    int[] rightBottomBlack = image.getBottomRightOnBit();

    // An image with no black pixel at all fails here.
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    float moduleSize = calculateModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // A box that is one pixel wide or tall, or inverted, is rejected.
    if (left >= right || top >= bottom) {
      throw NotFoundException.getNotFoundInstance();
    }

    if (bottom - top != right - left) {
      // A non-square box is made square from its height: top 10, bottom 109, left 20 and right 115
      // becomes right 119. It fails if that passes the image edge.
      right = left + (bottom - top);
      if (right >= image.getWidth()) {
        throw NotFoundException.getNotFoundInstance();
      }
    }

    // Module counts round the pixel span over the module size: a 100-pixel span with 4.0-pixel
    // modules gives 25.
    int matrixWidth = Math.round((right - left + 1) / moduleSize);
    int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    if (matrixHeight != matrixWidth) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Half a module moves each sample toward the center of its module; for 4.0-pixel modules the
    // nudge is 2.
    int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // Checks whether the last sample column overshoots right. With left 22 after the nudge, module
    // 4.0, width 25 and right 119, 22 + 96 - 119 = -1, so nothing moves. An overshoot up to the
    // nudge is pulled back, and a larger one fails.
    int nudgedTooFarRight = left + (int) (moduleSize * (matrixWidth - 1)) - right;
    if (nudgedTooFarRight > 0) {
      if (nudgedTooFarRight > nudge) {
        throw NotFoundException.getNotFoundInstance();
      }
      left -= nudgedTooFarRight;
    }
    int nudgedTooFarDown = top + (int) (moduleSize * (matrixHeight - 1)) - bottom;
    if (nudgedTooFarDown > 0) {
      if (nudgedTooFarDown > nudge) {
        throw NotFoundException.getNotFoundInstance();
      }
      top -= nudgedTooFarDown;
    }

    com.google.zxing.common.BitMatrix bits = new com.google.zxing.common.BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        // Each output bit copies the image pixel at its sampled position.
        if (image.get(left + (int) (x * moduleSize), iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  private static float calculateModuleSize(int[] leftTopBlack, com.google.zxing.common.BitMatrix image) throws NotFoundException {

    int height = image.getHeight();
    int width = image.getWidth();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    // Walks diagonally from the top-left black pixel and stops at the fifth color change, which
    // ends the black-white-black-white-black run across the finder pattern.
    while (x < width && y < height) {
      if (inBlack != image.get(x, y)) {
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching the image edge first means no full finder pattern was crossed.
    if (x == width || y == height) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The finder pattern is 7 modules wide, so a 28-pixel walk gives a module size of 4.0.
    return (x - leftTopBlack[0]) / 7.0f;
  }
}
