/*
 * Converts between signed Java bytes, unsigned values and hexadecimal text. readUnsignedShort
 * builds on readUnsignedByte, and getByteArrayFromString builds on hexChangeToTen, which turns one
 * hex character into its 4-bit value.
 */
package com.huawei.sqm.collector.snmp.qx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IOStreamConvertor {

    private static final Logger LOGGER = LoggerFactory.getLogger(IOStreamConvertor.class);

    private static final int TWO = 2;
    private static final int FOUR = 4;
    private static final int EIGHT = 8;
    private static final int HEX_RADIX = 16;
    private static final byte DEFAULT_DIGIT = (byte) 0;
    private static final int BYTE_RANGE = 256;

    private IOStreamConvertor() {
    }

    public static int readUnsignedByte(byte b) {
        // Maps a signed byte to 0..255, for example -1 becomes 255.
        return (b >= 0) ? b : b + BYTE_RANGE;
    }

    public static int readUnsignedShort(byte[] b, int offset) {
        int ch1 = readUnsignedByte(b[0 + offset]);
        int ch2 = readUnsignedByte(b[1 + offset]);
        // Big-endian read of two bytes at offset; {0x01, 0x02} gives 256 + 2 = 258. The array
        // needs at least offset + 2 elements.
        return (ch1 << EIGHT) + (ch2 << 0);
    }

    public static String hexChangToString(byte[] byteArr) {
        StringBuffer sb = new StringBuffer();
        String t;
        for (byte b : byteArr) {
            int temp = (b >= 0) ? b : b + BYTE_RANGE;
            t = Integer.toString(temp, HEX_RADIX);
            // Single-digit values are padded so each byte takes two characters, for example 10
            // becomes "0A".
            if (t.length() < TWO) {
                t = "0" + t;
            }
            sb.append(t);
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    public static byte[] getByteArrayFromString(String srcString) {
        String sourceString = srcString.replaceAll(" ", "");
        // An odd count gets a trailing zero nibble: "ABC" becomes "ABC0", yielding bytes 0xAB and
        // 0xC0.
        if (sourceString.length() % 2 != 0) {
            sourceString = sourceString + '0';
        }
        byte[] strByte = null;
        strByte = sourceString.getBytes(StandardCharsets.UTF_8);
        byte[] unibyte = new byte[1];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (int i = 0; i < strByte.length; i += TWO) {
            strByte[i] = hexChangeToTen(strByte[i]);
            strByte[i + 1] = hexChangeToTen(strByte[i + 1]);

            // The first character supplies the high nibble and the second the low nibble, so "1F"
            // gives 0x1F.
            unibyte[0] = (byte) (strByte[i] << FOUR | strByte[i + 1]);
            try {
                bos.write(unibyte);
            } catch (IOException e) {
                LOGGER.error("getByteArrayFromString() Error! IOException");
            }
        }

        return bos.toByteArray();
    }

    public static byte hexChangeToTen(byte wordParam) {
        char c = (char) wordParam;
        try {
            return Byte.parseByte(String.valueOf(c), HEX_RADIX);
        } catch (NumberFormatException e) {
            // Any character that is not a hex digit counts as 0, so "ZZ" gives 0x00 instead of
            // failing.
            return DEFAULT_DIGIT;
        }
    }

}
