/*
 * Tests SqmFileUtils in a temporary root: creating an owner-only file, creating a file with a
 * cleaned name in a new folder, and listing files by suffix.
 */
package com.huawei.sqm.uiframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SqmFileUtilsTest {
    @Test
    void exportFilesCreated(@TempDir Path root) throws Exception {
        File file = root.resolve("x.xls").toFile();
        // The first call creates the file as rw------- and returns true; the second finds it
        // already there and returns false.
        assertTrue(SqmFileUtils.createFileWithPermissions(file));
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath())));
        assertFalse(SqmFileUtils.createFileWithPermissions(file));

        String dir = root.toFile().getCanonicalPath() + File.separator + "out";
        // Colons, slashes and semicolons in the name become hyphens, and the out folder is created
        // along with the file.
        File made = SqmFileUtils.createFile(dir, "a:b/c;d.csv");
        assertEquals(new File(dir, "a-b-c-d.csv"), made);
        assertTrue(made.isFile());
        // getFilePaths maps each matching file name to its folder; no match gives an empty map.
        assertEquals(Map.of("a-b-c-d.csv", dir), SqmFileUtils.getFilePaths(dir, ".csv"));
        assertEquals(Map.of(), SqmFileUtils.getFilePaths(dir, ".xlsx"));
    }
}
