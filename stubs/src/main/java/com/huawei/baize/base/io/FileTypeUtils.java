/* Stand-in for the platform library's file-type check: compares the file's leading magic bytes with the
 * signature of the named type (ZIP/OOXML for xlsx and xlsm, OLE2 for xls). */
package com.huawei.baize.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class FileTypeUtils {
    private static final byte[] ZIP = {0x50, 0x4B, 0x03, 0x04};

    private static final byte[] OLE2 = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1};

    private static final Map<String, byte[]> MAGIC = Map.of("xlsx", ZIP, "xlsm", ZIP, "xls", OLE2);

    private FileTypeUtils() {
    }

    /** True when the file starts with the signature of fileType; false for an unknown type or another content. */
    public static boolean checkType(String filePath, String fileType) throws IOException {
        byte[] magic = fileType == null ? null : MAGIC.get(fileType.toLowerCase(Locale.ROOT));
        if (magic == null) {
            return false;
        }
        try (InputStream in = Files.newInputStream(Paths.get(filePath))) {
            return Arrays.equals(in.readNBytes(magic.length), magic);
        }
    }
}
