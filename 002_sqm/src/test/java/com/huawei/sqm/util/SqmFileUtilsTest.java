/*
 * Checks that SqmFileUtils creates nested directories and files with owner-only POSIX permissions
 * and reports whether it created anything; it needs a file system with POSIX attributes.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SqmFileUtilsTest {
    /**
     * Renders permissions in the nine-character rwx form used by the assertions.
     */
    static String perms(File f) throws Exception {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath()));
    }

    @Test
    void createdOwnerOnly(@TempDir Path root) throws Exception {
        File dir = root.resolve("a/b").toFile();
        assertTrue(SqmFileUtils.createDirsWithPermissions(dir, "rwx------"));
        assertEquals("rwx------", perms(dir));
        File file = new File(dir, "x.txt");
        // Files get rw------- without a permission argument, and temp files do too.
        assertTrue(SqmFileUtils.createFileWithPermissions(file));
        assertEquals("rw-------", perms(file));
        assertEquals("rw-------", perms(SqmFileUtils.createTempFileWithPermissions("p", ".csv", dir)));

        // Creating what already exists returns false, and a temp file in a missing directory gives
        // null.
        assertFalse(SqmFileUtils.createFileWithPermissions(file));
        assertFalse(SqmFileUtils.createDirsWithPermissions(dir));
        assertNull(SqmFileUtils.createTempFileWithPermissions("p", null, new File(dir, "missing")));
    }
}
