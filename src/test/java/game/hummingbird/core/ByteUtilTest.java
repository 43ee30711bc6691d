/*
 * Checks that four bytes are read low byte first: as an int, including one with the top bit set
 * that comes out negative, and as the bits of a float built from Float.floatToIntBits.
 */
package game.hummingbird.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteUtilTest {

	@Test
	public void readsLittleEndianIntsAndFloats() {
		assertEquals(0x04030201, ByteUtil.bytesToIntLE(new byte[] { 1, 2, 3, 4 }));
		assertEquals(0xfffffffe, ByteUtil.bytesToIntLE(new byte[] { (byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff }));
		int bits = Float.floatToIntBits(1.5f);
		assertEquals(1.5f, ByteUtil.bytesToFloat(new byte[] { (byte) bits, (byte) (bits >> 8), (byte) (bits >> 16), (byte) (bits >> 24) }), 0f);
	}
}
