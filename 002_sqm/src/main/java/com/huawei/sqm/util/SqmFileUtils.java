package com.huawei.sqm.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creation helpers that set POSIX permissions atomically at creation; the defaults allow access only
 * to the owner.
 */
public final class SqmFileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmFileUtils.class);

    private static final String DEFAULT_PERMISSIONS = "rw-------";

    private static final String DEFAULT_DIR_PERMISSIONS = "rwx------";

    private SqmFileUtils() {
    }

    /**
     * 创建文件夹，并设置为rwx------ 权限
     *
     * @param dir 文件夹
     * @return 创建文件夹结果
     */
    public static boolean createDirsWithPermissions(File dir) {
        return createDirsWithPermissions(dir, DEFAULT_DIR_PERMISSIONS);
    }

    /**
     * 创建多层文件夹，并设置权限
     *
     * @param dir 文件夹
     * @param permissions 权限
     * @return 创建多层文件夹结果
     */
    public static boolean createDirsWithPermissions(File dir, String permissions) {
        // An existing directory also returns false, so false does not tell "already there" apart
        // from "failed".
        if (null == dir || dir.exists()) {
            return false;
        }

        // The permission text must be nine characters such as "rwxr-x---", otherwise
        // IllegalArgumentException is thrown and not caught. Empty text uses the default.
        Set<PosixFilePermission> perms =
            PosixFilePermissions.fromString(StringUtils.isEmpty(permissions) ? DEFAULT_PERMISSIONS : permissions);
        FileAttribute<Set<PosixFilePermission>> attrs = PosixFilePermissions.asFileAttribute(perms);
        // 创建多层目录
        try {
            // On a file system without POSIX attributes this throws UnsupportedOperationException,
            // which is not caught.
            Files.createDirectories(dir.toPath(), attrs);
            return true;
        } catch (IOException e) {
            LOGGER.error("createFileWithPermissions error, dir = {}", dir.getName());
            return false;
        }
    }

    /**
     * 创建文件，并设置为rw------- 权限
     *
     * @param file 文件
     * @return 创建结果
     */
    public static boolean createFileWithPermissions(File file) {
        return createFileWithPermissions(file, DEFAULT_PERMISSIONS);
    }

    /**
     * 创建文件，并设置权限
     *
     * @param file 文件
     * @param permissions 权限
     * @return 创建结果
     */
    public static boolean createFileWithPermissions(File file, String permissions) {
        if (null == file || file.exists()) {
            return false;
        }

        Set<PosixFilePermission> perms =
            PosixFilePermissions.fromString(StringUtils.isEmpty(permissions) ? DEFAULT_PERMISSIONS : permissions);
        FileAttribute<Set<PosixFilePermission>> attrs = PosixFilePermissions.asFileAttribute(perms);
        // 创建文件
        try {
            // If the file appears between the exists() check and this call,
            // FileAlreadyExistsException is caught here and false is returned.
            Files.createFile(file.toPath(), attrs);
            return true;
        } catch (IOException e) {
            LOGGER.error("createFileWithPermissions error, file = {}", file.getName());
            return false;
        }
    }

    /**
     * 在指定目录中创建temp文件，并设置为rw------- 权限
     *
     * @param prefix 文件名前缀
     * @param suffix 文件名后缀，如".tmp"
     * @param directory 指定的目录，为空或不存在时返回null
     * @return 创建的文件
     */
    public static File createTempFileWithPermissions(String prefix, String suffix, File directory) {
        return createTempFileWithPermissions(prefix, suffix, directory, DEFAULT_PERMISSIONS);
    }

    /**
     * 在指定目录中创建temp文件，并设置权限
     *
     * @param prefix 文件名前缀
     * @param suffix 文件名后缀，如".tmp"
     * @param directory 指定的目录，为空或不存在时返回null
     * @param permissions 权限
     * @return 创建的文件
     */
    public static File createTempFileWithPermissions(String prefix, String suffix, File directory, String permissions) {
        // The directory must already exist; it is never created here.
        if (null == directory || !directory.exists()) {
            return null;
        }

        Set<PosixFilePermission> perms =
            PosixFilePermissions.fromString(StringUtils.isEmpty(permissions) ? DEFAULT_PERMISSIONS : permissions);
        FileAttribute<Set<PosixFilePermission>> attrs = PosixFilePermissions.asFileAttribute(perms);
        // 创建文件
        try {
            // The name is prefix plus a random part plus suffix; a null suffix becomes ".tmp".
            Path path = Files.createTempFile(directory.toPath(), prefix, suffix, attrs);
            return path.toFile();
        } catch (IOException e) {
            LOGGER.error("createTempFileWithPermissions error, prefix = {}, suffix = {}, directory{}", prefix, suffix,
                directory.getName());
            return null;
        }
    }
}
