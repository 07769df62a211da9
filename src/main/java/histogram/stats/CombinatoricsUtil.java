package histogram.stats;

/// <summary>
/// Utility class for combinatorics calculations
/// </summary>
public final class CombinatoricsUtil {
    // Integer binomial coefficient C(n, k).
    private final static int binomial(int n, int k) {
        // Divides by the smaller of k and n - k. Each division is exact because after j steps
        // result is j consecutive integers over j!. Example C(5, 2): 5/1 = 5, then 5*4/2 = 10.
        // Products must fit in an int.
        int minDenom = n - k;
        if (minDenom > k) {
            int t = minDenom;
            minDenom = k;
            k = t;
        }

        int result = 1;
        int i = 1;
        while (n > k) {
            result *= n;
            if (i <= minDenom) {
                result /= i;
                i++;
            }
            n--;
        }
        while (i <= minDenom) {
            result /= i;
            i++;
        }
        return result;
    }

    public final static int countPatterns(int[] values, int th, boolean includeGapped) {
        int s = 0;
        for (int x : values) {
            s += x;
        }

        int len = values.length;
        int i = 0;
        int total = 0;
        int pattern = 0;

        while (i < len - 1) {
            int mask = 1 << i;
            pattern |= mask;

            int u = 1;
            // u stops at values[i], or at 1 when values[i] is below 1; that value is subtracted
            // from s afterwards.
            for (; u < values[i]; u++) {
                // The sum of the remaining components:
                int rest = s - u;

                // The number of digits which can be after this one, plus one
                int digits = len - i;

                // Number of ways to split rest into (digits - 1) positive parts
                int patterns = binomial(rest - 1, digits - 2);

                if (includeGapped && pattern == 0 && rest - (digits - 1) >= (digits - 1)) {
                    patterns -= binomial(rest - digits, digits - 2);
                }

                if (digits - 1 > 1) {
                    int excluded = 0;

                    // Count splits in which one part is larger than th
                    for (int bound = rest - (digits - 2); bound > th; bound--) {
                        excluded += binomial(rest - bound - 1, digits - 3);
                    }

                    // Such a part may sit at any of the remaining positions
                    patterns -= (excluded * (len - 1 - i));
                }
                else {
                    if (rest > th) {
                        patterns--;
                    }
                }

                total += patterns;
                // After the first u the bit is cleared, so pattern stays zero for the later u
                // here, unless an earlier position's loop never ran and left its bit set.
                pattern &= ~mask;
            }

            s -= u;
            i++;
        }

        return total;
    }

    private CombinatoricsUtil() {}
}
