/*
 * Byte helpers for GL and for simple binary data. It makes direct NIO buffers in native order,
 * which GL pointer calls read. It fills buffers from arrays repeatedly and then rewinds them. It
 * encodes and decodes big-endian ints and shorts through arrays and streams, and has little-endian
 * writers. It also splits a long across two ints and converts a float array to native-order bytes.
 */
package com.gardabex.game.opengl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * 字节运算
 * 
 * 
 */
public class ByteUtil {

	/**
	 * The order is set on the source buffer so the float view uses native order. The view begins
	 * at the source's current position.
	 */
	public static FloatBuffer asFloatBuffer(ByteBuffer buff) {
		buff.order(ByteOrder.nativeOrder());
		return buff.asFloatBuffer();
	}

	public static IntBuffer asIntBuffer(ByteBuffer buff) {
		buff.order(ByteOrder.nativeOrder());
		return buff.asIntBuffer();
	}

	public static ShortBuffer asShortBuffer(ByteBuffer buff) {
		buff.order(ByteOrder.nativeOrder());
		return buff.asShortBuffer();
	}

	public static ByteBuffer byteBuffer(int size) {
		// Allocated direct so GL calls such as glVertexPointer can read it.
		ByteBuffer buff = ByteBuffer.allocateDirect(size);
		buff.order(ByteOrder.nativeOrder());
		return buff;
	}
	
	/**
	 * Puts the array times times in a row and then rewinds. A buffer too small for times * length
	 * throws BufferOverflowException.
	 */
	public static void fillBuffer(FloatBuffer destBuff, float[] srcArray, int times) {
		for (int i = 0; i < times; i++)
			destBuff.put(srcArray);
		
		destBuff.position(0);
	}
	
	public static void fillBuffer(ShortBuffer destBuff, short[] srcArray, int times) {
		for (int i = 0; i < times; i++)
			destBuff.put(srcArray);
		
		destBuff.position(0);
	}
	
	/**
	 * 指定的序列一份份插入，后插入的序列会根据差值自动计算
	 * @param destBuff
	 * @param srcArray
	 * @param times
	 * @param gap 序列间的间隔
	 */
	public static void fillBuffer(ShortBuffer destBuff, short[] srcArray, int times, int gap) {
		// Each copy is shifted by gap more than the last. For example, {0,1,3,1,2,3} with times 2
		// and gap 4 gives 0,1,3,1,2,3,4,5,7,5,6,7. The short sums wrap past 32767.
		int size = srcArray.length;
		short index = 0;
		for (int i = 0; i < times; i++) {
			for(int k = 0; k < size; k++){
				destBuff.put((short)(srcArray[k] + index));
			}
			index += gap;
		}
		
		destBuff.position(0);
	}
	
	/**
	 * 指定的序列一份份插入，后插入的序列会根据差值自动计算
	 * @param destBuff
	 * @param srcArray
	 * @param times
	 * @param gap 序列间的间隔
	 */
	public static void fillBuffer(ShortBuffer destBuff, short[] srcArray, int st, int size, int times, int gap) {
		// size becomes an exclusive end, so the copied elements are srcArray[st] through
		// srcArray[st+size-1].
		size += st;
		short index = 0;
		for (int i = 0; i < times; i++) {
			for(int k = st; k < size; k++){
				destBuff.put((short)(srcArray[k] + index));
			}
			index += gap;
		}
		
		destBuff.position(0);
	}
	
	/**
	 * size is the number of floats per copy. The buffer is rewound afterwards.
	 */
	public static void fillBuffer(FloatBuffer destBuff, float[] srcArray, int st, int size, int times) {
		for (int i = 0; i < times; i++) {
			destBuff.put(srcArray, st, size);
		}
		
		destBuff.position(0);
	}
	
	/**
	 * size counts floats, at 4 bytes each.
	 */
	public static FloatBuffer floatBuffer(int size) {
		ByteBuffer buff = ByteBuffer
		.allocateDirect(size * 4);
		buff.order(ByteOrder.nativeOrder());
		return buff.asFloatBuffer();
	}

	/**
	 * b[0] gives the high 32 bits. b[1] is masked so its sign does not spread. For example, {1,
	 * -1} gives 8589934591.
	 */
	public static long getLong(int[] b) {
		long n1 = ((long) b[0]) << 32;
		long n2 = b[1] & 0xFFFFFFFFL;
		long n = n1 + n2;
		return n;
	}

	public static IntBuffer intBuffer(int size) {
		ByteBuffer buff = ByteBuffer.allocateDirect(size * 4);
		buff.order(ByteOrder.nativeOrder());
		return buff.asIntBuffer();
	}

	public static int readInt(byte[] bytes) {
		// Big-endian: bytes {0,0,1,2} give 258.
		int n0 = bytes[0] & 0xFF;
		int n1 = bytes[1] & 0xFF;
		int n2 = bytes[2] & 0xFF;
		int n3 = bytes[3] & 0xFF;
		int n = (n0 << 24) + (n1 << 16) + (n2 << 8) + n3;
		return n;
	}

	public static short readShort(byte[] bytes) {
		int n0 = bytes[0] & 0xff;
		int n1 = bytes[1] & 0xff;
		// The cast back to short keeps the sign: {0xFF,0xFE} gives -2.
		short n = (short) ((n0 << 8) + n1);
		return n;
	}

	public static void setLong(int[] ls, long lng) {
		// The inverse of getLong. >>> takes the high half and the int cast keeps the low half.
		ls[0] = (int) (lng >>> 32);
		ls[1] = (int) lng;
	}

	/**
	 * A round-trip check that throws with the value as the message if decoding differs.
	 */
	public static void testInt(int n) {
		byte[] bytes = new byte[4];
		writeInt(n, bytes);
		if (n != ByteUtil.readInt(bytes))
			throw new RuntimeException(n + "");
	}

	public static void testShort(short ss) {
		byte[] bytes = new byte[4];
		writeShort(ss, bytes);
		if (ss != ByteUtil.readShort(bytes))
			throw new RuntimeException(ss + "");

	}

	public static void writeInt(int n, OutputStream os) throws IOException {
		// Writes the most significant byte first. OutputStream.write keeps only the low 8 bits of
		// each call.
		os.write((byte) (n >> 24));
		os.write((byte) (n >> 16));
		os.write((byte) (n >> 8));
		os.write((byte) (n));
	}

	public static void writeInt(int n, byte[] bytes) {
		bytes[0] = ((byte) (n >> 24));
		bytes[1] = ((byte) (n >> 16));
		bytes[2] = ((byte) (n >> 8));
		bytes[3] = ((byte) (n));
	}

	public static void writeInt(int n, byte[] bytes, int st) {
		bytes[st] = ((byte) (n >> 24));
		bytes[st+1] = ((byte) (n >> 16));
		bytes[st+2] = ((byte) (n >> 8));
		bytes[st+3] = ((byte) (n));
	}
	
	/**
	 * Writes the least significant byte first: 0x01020304 becomes 04 03 02 01 at positions st to
	 * st+3.
	 */
	public static void writeIntLittleEnding(int n, byte[] bytes, int st) {
		bytes[st+3] = ((byte) (n >> 24));
		bytes[st+2] = ((byte) (n >> 16));
		bytes[st+1] = ((byte) (n >> 8));
		bytes[st] = ((byte) (n));
	}
	
	public static int readInt(InputStream is) throws IOException {
		// At end of stream read() returns -1, which the mask turns into 0xFF, so no exception is
		// thrown.
		int n0 = is.read() & 0xff;
		int n1 = is.read() & 0xff;
		int n2 = is.read() & 0xff;
		int n3 = is.read() & 0xff;
		int n = (n0 << 24) + (n1 << 16) + (n2 << 8) + n3;
		return n;
	}

	/**
	 * 
	 * @param f
	 *            数组
	 * @return 字节数组
	 */
	public static byte[] toBytes(float[] f){
		final int size = f.length;
		final int TO_BYTES = Float.SIZE/Byte.SIZE;
		byte[] byteArray = new byte[size*TO_BYTES];
		int ii = 0;
		// The bytes follow native order so they match a native-order FloatBuffer. For example,
		// 1.0f (bits 0x3F800000) becomes 00 00 80 3F on little-endian devices.
		if(ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN){
			for(int i = 0; i < size; i++){
				int n = Float.floatToIntBits(f[i]);
				ByteUtil.writeInt(n, byteArray,ii);
				ii += TO_BYTES;
			}
		}else{
			for(int i = 0; i < size; i++){
				int n = Float.floatToIntBits(f[i]);
				ByteUtil.writeIntLittleEnding(n, byteArray,ii);
				ii += TO_BYTES;
			}
		}
		return byteArray;
	}
	
	public static void writeShort(short s, OutputStream os) throws IOException {
		// Big-endian, the high byte first.
		os.write((byte) (s >> 8));
		os.write((byte) (s));
	}

	public static void writeShort(short s, byte[] bytes) {
		bytes[0] = (((byte) (s >> 8)));
		bytes[1] = (((byte) (s)));
	}

	public static void writeShort(short s, byte[] bytes,int st) {
		bytes[st+0] = (((byte) (s >> 8)));
		bytes[st+1] = (((byte) (s)));
	}
	
	/**
	 * The low byte comes first, the reverse of writeShort.
	 */
	public static void writeShortLittleEnding(short s, byte[] bytes,int st) {
		bytes[st+0] = (((byte) (s)));
		bytes[st+1] = (((byte) (s >> 8)));
	}
	
	public static short readShort(InputStream is) throws IOException {
		int n0 = is.read() & 0xff;
		int n1 = is.read() & 0xff;
		short n = (short) ((n0 << 8) + n1);
		return n;
	}
}
