/*
 * Byte array wrapper with content-based equality: two instances are equal when their arrays hold
 * the same bytes, and hashCode agrees with equals.
 */
package app.bytes;

import java.util.Arrays;

import t7.a0_2;

public final class Bytes {
    public final byte[] data;

    public static Bytes wrap(byte[] data) {
        if(data == null)throw new NullPointerException("data" + " must be non-null");
        return new Bytes(data, data.length);
    }

    /**
     * Copies the first len bytes into a fresh array, so later writes to the caller's array don't
     * affect it; a len larger than the source makes arraycopy throw.
     */
    public Bytes(byte[] data, int len) {
        this.data = new byte[len];
        System.arraycopy(data, 0, this.data, 0, len);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Bytes)) return false;
        return Arrays.equals(((Bytes) obj).data, data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + a0_2.m(data) + ")";
    }
}
