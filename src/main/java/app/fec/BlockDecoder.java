/*
 * Checks and corrects a symbol's codewords with Reed-Solomon before handing them on. decode gets
 * bytes from a BitMatrix through a_2 and corrects the first 20 bytes as one block. It then reads
 * the mode from the low four bits of the first byte and corrects the next 124 bytes as two
 * interleaved halves. correctBlock edits the shared array in place, so the mode is read only after
 * its byte has been corrected.
 */
package app.fec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import app.fec.a_2;
import app.fec.b_2;

public final class BlockDecoder {

    /**
     * ALL selects every codeword. EVEN and ODD pick offsets where i % 2 equals the flag minus one,
     * so EVEN keeps offsets 0, 2, 4 and ODD keeps 1, 3, 5.
     */
    private static final int ALL = 0;

    private static final int EVEN = 1;

    private static final int ODD = 2;

    private final com.google.zxing.common.reedsolomon.ReedSolomonDecoder rsDecoder;

    public BlockDecoder() {
        rsDecoder = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(com.google.zxing.common.reedsolomon.GenericGF.o);
    }

    private void correctBlock(byte[] mbBytes, int mbInterIndex, int mbDataCodeWords, int mbEccCodeWords, int mbFlag) throws ChecksumException{

        int codeWordCount = mbDataCodeWords + mbEccCodeWords;
        // Split modes hold half the words: EVEN over 84 data and 40 ECC words gives 62 ints, and
        // 20 ECC words are passed on below. Both counts are expected to be even.
        int dataMatrixCodeWordCount = codeWordCount / (mbFlag == ALL ? 1 : 2);
        int[] dataMatrixCodeWords = new int[dataMatrixCodeWordCount];
        int i = 0;
        while (i < codeWordCount) {
            if (mbFlag == ALL || (i % 2) == (mbFlag - 1)) {
                dataMatrixCodeWords[i / (mbFlag == ALL ? 1 : 2)] = 0xFF & mbBytes[i + mbInterIndex];
            }
            i++;
        }
        try {
            rsDecoder.a(dataMatrixCodeWords, mbEccCodeWords / (mbFlag == ALL ? 1 : 2));
        } catch (ReedSolomonException e1) {
            // Decoder failures come out as ChecksumException, so decode never lets a
            // ReedSolomonException through.
            throw ChecksumException.a();
        }
        // Write the corrected data codewords back
        i = 0;
        // Only data positions are written back, and the ECC bytes stay as read.
        while (i < mbDataCodeWords) {
            if (mbFlag == ALL || (i % 2) == (mbFlag - 1)) {
                mbBytes[i + mbInterIndex] = (byte) dataMatrixCodeWords[i / (mbFlag == ALL ? 1 : 2)];
            }
            i++;
        }
    }

    public com.google.zxing.common.DecoderResult decode(com.google.zxing.common.BitMatrix bits,Map<com.google.zxing.DecodeHintType,?> hints) throws FormatException, ChecksumException {

        a_2 parser = new a_2(bits);
        byte[] data = parser.a();

        // Error correction of the primary message
        correctBlock(data, 0, 10, 10, ALL);

        // Mode from the low four bits of the first codeword
        int rmwSize = data[0] & 0xF;

        byte[] codewords = null;

        // Error correction of the secondary message, depending on the mode
        switch (rmwSize) {
            // Modes 2 to 4 and mode 5 differ only in the data/ECC split of the same 124 bytes, and
            // any other mode value fails.
            case 2:
            case 3:
            case 4:
                // Even codewords
                correctBlock(data, 20, 84, 40, EVEN);
                // Odd codewords
                correctBlock(data, 20, 84, 40, ODD);
                codewords = new byte[94];
                break;
            case 5:
                // Even codewords
                correctBlock(data, 20, 68, 56, EVEN);
                // Odd codewords
                correctBlock(data, 20, 68, 56, ODD);
                codewords = new byte[78];
                break;
            default:
                throw FormatException.a();
        }

        // Copy the header over
        System.arraycopy(data, 0, codewords, 0, 10);
        // Copy the body over
        System.arraycopy(data, 20, codewords, 10, codewords.length - 10);

        return b_2.a(codewords, rmwSize);
    }

    public com.google.zxing.common.DecoderResult decodeWithoutHints(com.google.zxing.common.BitMatrix bits) throws ChecksumException, FormatException {
        return decode(bits,null);
    }

}
