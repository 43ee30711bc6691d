/*
 * Converts four little-endian bytes into an int or a float; both methods need an array of at least
 * four bytes.
 */
package game.hummingbird.core;

public final class ByteUtil
{
    /**
     * Builds the value by multiplying in b[3], b[2] and b[1] by 256 in turn, then adding b[0],
     * with negative bytes lifted by 256 to their unsigned value. For example, {1, 2, 0, 0} gives
     * 2*256 + 1 = 513.
     */
    public static final int bytesToIntLE(byte[] b)
    {
        int i = 0;
        for (int j = 0; j < 3; j++)
        {
            if (b[3 - j] >= 0)
                i += b[3 - j];
            else
                i = i + 256 + b[3 - j];
            i *= 256;
        }
        if (b[0] >= 0)
            i += b[0];
        else
            i = i + 256 + b[0];

        return i;
    }

    // バイトの配列をfloatに変換するメソッド【リトルエンディアン】
    public static final float bytesToFloat(byte[] b)
    {
        // Packs the bytes in the same order, then reinterprets the result as IEEE 754 float bits.
        int bits = (((b[3] & 0xff) << 8 | (b[2] & 0xff)) << 8 | (b[1] & 0xff)) << 8 | (b[0] & 0xff);
        return Float.intBitsToFloat(bits);
    }
}
