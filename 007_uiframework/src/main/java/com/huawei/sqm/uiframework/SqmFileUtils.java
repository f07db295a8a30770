/*
 * Names, creates and finds export files on the local disk. When no files are passed in,
 * getDownloadFile builds a name from createFileName and getFileExtendName and creates an empty
 * file through createFile in a fixed export directory; when exactly one file is passed, it returns
 * that file. createFileWithPermissions creates a new file with a POSIX permission set, and
 * getFilePaths lists a directory's entries by name suffix. Most failures are reported by logging
 * and returning false or null.
 */
package com.huawei.sqm.uiframework;

import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.SqmDateUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 导出文件的创建与查找工具类
 */
public final class SqmFileUtils extends FileUtils
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmFileUtils.class);
    
    /**
     * Owner read and write only, in POSIX notation.
     */
    private static final String DEFAULT_PERMISSIONS = "rw-------";
    
    private SqmFileUtils()
    {
        
    }
    
    /*
     * Create a file and only owner can rw
     */
    public static boolean createFileWithPermissions(File file)
    {
        return createFileWithPermissions(file, DEFAULT_PERMISSIONS);
    }
    
    /**
     * 创建文件。
     * 
     * @param file
     *            文件
     * @param permissionText
     *            权限文本
     * @return 创建结果
     */
    public static boolean createFileWithPermissions(File file, String permissionText)
    {
        // Never overwrites: a null or already existing file returns false.
        if (null == file || file.exists())
        {
            return false;
        }
        
        String permissions = permissionText;
        if (StringUtils.isEmpty(permissions))
        {
            permissions = DEFAULT_PERMISSIONS;
        }
        
        // A malformed permission string makes fromString throw IllegalArgumentException, which is
        // not caught here.
        Set<PosixFilePermission> perms = PosixFilePermissions.fromString(permissions);
        FileAttribute<Set<PosixFilePermission>> attrs = PosixFilePermissions.asFileAttribute(perms);
        try
        {
            // The file is created with its permissions in one call; if the file appears in the
            // meantime, an IOException is raised and false is returned.
            Files.createFile(file.toPath(), attrs);
        }
        catch (IOException e)
        {
            LOGGER.error("createFileWithPermissions error, file = {}", file.getName());
            return false;
        }
        return true;
    }
    
    /**
     * 获取报表文件。
     * 
     * @param exportFileList
     *            导出文件列表
     * @param fileType
     *            文件类型
     * @param fileName
     *            文件名称
     * @return 报表文件
     */
    public static File getDownloadFile(List<File> exportFileList, EnumExportFileType fileType,
        String fileName)
    {
        File exportFile = null;
        // With no files prepared, an empty file is created for the caller to fill.
        if (CollectionUtils.isEmpty(exportFileList))
        {
            String filePath = SpringUtils.getCanonicalPath("/app/com.sqm.app.armgr/repository/ui/com.sqm.app.armgr.ui-0.0.1-SNAPSHOT/export");
            try
            {
                // Example: type CSV with fileName "report" gives "Csv_report_" plus a
                // yyyyMMddHHmmss timestamp plus ".csv". A null from createFile is returned as is.
                exportFile = createFile(filePath, getExportFileName(fileType, fileName)
                    + getFileExtendName(fileType));
            }
            catch (IOException e)
            {
                LOGGER.error("getDownloadFile");
            }
            
            return exportFile;
        }
        // More than one file leaves exportFile null.
        if (exportFileList.size() == 1)
        {
            exportFile = exportFileList.get(0);
        }
        
        return exportFile;
    }
    
    private static String getFileExtendName(EnumExportFileType fileType)
    {
        // Null and any type other than CSV or EXCEL2007 get ".xls".
        String fileExtendName = ".xls";
        if (fileType == null)
        {
            return fileExtendName;
        }
        
        switch (fileType)
        {
            case CSV:
                fileExtendName = ".csv";
                break;
            
            case EXCEL2007:
                fileExtendName = ".xlsx";
                break;
            
            default:
                fileExtendName = ".xls";
                break;
        }
        
        return fileExtendName;
    }
    
    private static StringBuffer createFileName(EnumExportFileType fileType, String defineName)
    {
        // The timestamp has second precision, so two names built in the same second from the same
        // inputs are equal, and createFile then replaces the earlier file.
        String localDate = SqmDateUtils.format(new Date(), "yyyyMMddHHmmss");
        StringBuffer fileName = new StringBuffer();
        if (fileType == null)
        {
            fileName.append("Export_");
        }
        else
        {
            switch (fileType)
            {
                case CSV:
                    fileName.append("Csv_");
                    break;
                
                case EXCEL2007:
                // Both Excel formats share one prefix; only the extension tells them apart.
                case EXCEL2003:
                    fileName.append("Excel_");
                    break;
                
                default:
                    fileName.append("Export_");
                    break;
                
            }
        }
        
        // An empty defineName is left out together with its separator, giving for example "Excel_"
        // followed directly by the timestamp.
        if (!StringUtils.isEmpty(defineName))
        {
            fileName.append(defineName).append('_');
        }
        fileName.append(localDate);
        
        return fileName;
    }
    
    /**
     * 获取导出的报表名称。
     * 
     * @param fileType
     *            文件类型
     * @param testType
     *            测试类型
     * @return 报表名称
     */
    public static String getExportFileName(EnumExportFileType fileType, String testType)
    {
        return createFileName(fileType, testType).toString();
    }
    
    /**
     * 生成指定路径文件。
     * 
     * @param filePath
     *            文件的绝对路径
     * @param rawFileName
     *            文件名称
     * @return 生成的文件引用
     * @throws IOException
     *             ioException
     */
    public static File createFile(String filePath, String rawFileName)
        throws IOException
    {
        // 创建目录
        File file = new File(filePath);
        // Creates missing parent directories; a failure returns null rather than throwing.
        if (!file.exists() && !file.mkdirs())
        {
            LOGGER.error("Dir create failue,file: {}", file.getName());
            return null;
        }
        
        // 文件名中不能包含:/;号
        String fileName = rawFileName.replace(":", "-").replace("/", "-").replace(";", "-");
        
        // 创建文件
        file = FileUtils.getFile(filePath + File.separator + fileName);
        // The canonical path must start with filePath, which rejects names that resolve outside
        // it; a filePath not already in canonical form, such as one containing "..", also fails
        // this check and returns null.
        if (null == file || !file.getCanonicalPath().startsWith(filePath))
        {
            LOGGER.error("filename not right:{}", fileName);
            return null;
        }
        
        boolean deleteSuccess = true;
        // An existing file with the same name is deleted so that a fresh empty one is created.
        if (file.exists())
        {
            deleteSuccess = file.delete();
        }
        if (!deleteSuccess)
        {
            LOGGER.error("file delete failue,file:{}", file.getName());
            return null;
        }
        
        // False here means another file appeared between the delete and the create.
        if (!file.createNewFile())
        {
            LOGGER.error("file is already exsit,file:{}", file.getName());
            return null;
        }
        
        return file;
    }
    
    /**
     * 获取文件路径
     * 
     * @param filePath
     *            文件路径
     * @param fileNameSuffix
     *            文件名后缀
     * @return 根据条件过滤出的文件map集合
     */
    public static Map<String, String> getFilePaths(String filePath, String fileNameSuffix)
    {
        Map<String, String> fileMap = new HashMap<String, String>();
        File files = new File(filePath);
        
        // list() returns null when the path does not exist or is not a directory, which gives an
        // empty map.
        String[] fileNameAry = files.list();
        if (ArrayUtils.isEmpty(fileNameAry))
        {
            return fileMap;
        }
        
        for (String fileName : fileNameAry)
        {
            // Entries include subdirectories; with no suffix every entry is kept, and each name
            // maps to the directory path passed in.
            if (StringUtils.isEmpty(fileNameSuffix))
            {
                fileMap.put(fileName, filePath);
            }
            else if (fileName.endsWith(fileNameSuffix))
            {
                fileMap.put(fileName, filePath);
            }
        }
        return fileMap;
    }
    
}
