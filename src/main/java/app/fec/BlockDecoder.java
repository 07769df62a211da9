package app.fec;

import ak.d_2;
import ak.h_2;

import ik.e_2;

import java.util.Map;

import app.fec.a_2;
import app.fec.b_2;

public final class BlockDecoder {

    private static final int ALL = 0;

    private static final int EVEN = 1;

    private static final int ODD = 2;

    private final ik.c_2 rsDecoder;

    public BlockDecoder() {
        rsDecoder = new ik.c_2(ik.a_2.o);
    }

    private void correctBlock(byte[] mbBytes, int mbInterIndex, int mbDataCodeWords, int mbEccCodeWords, int mbFlag) throws d_2{

        int codeWordCount = mbDataCodeWords + mbEccCodeWords;
        // EVEN or ODD passes take every other codeword, so 84 data + 40 check words give 124 / 2 =
        // 62 per pass.
        int dataMatrixCodeWordCount = codeWordCount / (mbFlag == ALL ? 1 : 2);
        int[] dataMatrixCodeWords = new int[dataMatrixCodeWordCount];
        int i = 0;
        while (i < codeWordCount) {
            // EVEN keeps even positions and ODD keeps odd ones, counted from mbInterIndex.
            if (mbFlag == ALL || (i % 2) == (mbFlag - 1)) {
                dataMatrixCodeWords[i / (mbFlag == ALL ? 1 : 2)] = 0xFF & mbBytes[i + mbInterIndex];
            }
            i++;
        }
        try {
            // The check-word count is halved too, so each interleaved half is corrected with 20
            // (or 28) check words.
            rsDecoder.a(dataMatrixCodeWords, mbEccCodeWords / (mbFlag == ALL ? 1 : 2));
        } catch (e_2 e1) {
            throw d_2.a();
        }
        // Write the corrected data codewords back
        i = 0;
        // Only data positions are written back; check words in mbBytes stay as read.
        while (i < mbDataCodeWords) {
            if (mbFlag == ALL || (i % 2) == (mbFlag - 1)) {
                mbBytes[i + mbInterIndex] = (byte) dataMatrixCodeWords[i / (mbFlag == ALL ? 1 : 2)];
            }
            i++;
        }
    }

    public gk.e_2 decode(gk.b_2 bits,Map<ak.e_2,?> hints) throws h_2, d_2 {

        a_2 parser = new a_2(bits);
        byte[] data = parser.a();

        // Error correction of the primary message
        correctBlock(data, 0, 10, 10, ALL);

        // Mode from the low four bits of the first codeword
        int rmwSize = data[0] & 0xF;

        byte[] codewords = null;

        // Error correction of the secondary message, depending on the mode
        switch (rmwSize) {
            case 2:
            case 3:
            case 4:
                // Even codewords
                correctBlock(data, 20, 84, 40, EVEN);
                // Odd codewords
                correctBlock(data, 20, 84, 40, ODD);
                // 94 = 10 header bytes + 84 corrected data bytes. Bytes 10..19, the primary check
                // words, are skipped.
                codewords = new byte[94];
                break;
            case 5:
                // Even codewords
                correctBlock(data, 20, 68, 56, EVEN);
                // Odd codewords
                correctBlock(data, 20, 68, 56, ODD);
                // 78 = 10 header bytes + 68 data bytes.
                codewords = new byte[78];
                break;
            default:
                // Any mode outside 2..5 is rejected.
                throw h_2.a();
        }

        // Copy the header over
        System.arraycopy(data, 0, codewords, 0, 10);
        // Copy the body over
        System.arraycopy(data, 20, codewords, 10, codewords.length - 10);

        return b_2.a(codewords, rmwSize);
    }

    public gk.e_2 decodeWithoutHints(gk.b_2 bits) throws d_2, h_2 {
        return decode(bits,null);
    }

}
