/*
 * Sends downloads to an HTTP response in two ways: a POI workbook is written directly, and a file
 * on disk is copied in 1000-byte chunks. Each path first settles a file name and encodes it for
 * the content-disposition header according to the user agent. It then resets the response, sets a
 * content type chosen from the file extension and adds a fixed set of caching and browser-security
 * headers before writing the body. The HttpContext variant pulls the servlet response out by
 * reflection, delegates to the request/response overload, then deletes the file. Failures in name
 * encoding or streaming become SqmException.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.google.common.base.MoreObjects;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils;

public final class FileDownloadUtils {
    private static final String MIMETYPE_XML = "text/xml";
    private static final String MIMETYPE_STREAM = "application/octet-stream";

    private static final String DEFAULT_ENCODING = "UTF-8";
    private static final String FILE_NAME_EXTEND_XLSX = ".xlsx";
    private static final String FILE_NAME_EXTEND_XLSM = ".xlsm";
    private static final String FILE_NAME_EXTEND_XLS = ".xls";
    private static final String FILE_NAME_EXTEND_GIF = ".gif";
    private static final String FILE_NAME_EXTEND_JPG = ".jpg";
    private static final String FILE_NAME_EXTEND_PNG = ".png";
    private static final String FILE_NAME_EXTEND_ZIP = ".zip";
    /**
     * Length limit, in characters, on the URL-encoded name sent to MSIE agents; a longer encoded
     * name switches to the raw-byte form.
     */
    private static final int FILENAME_SIZE = 150;
    // 流缓冲区大小
    private static final int BYTES_SIZE = 1000;
    private static final Logger LOGGER = LoggerFactory.getLogger(FileDownloadUtils.class);

    private FileDownloadUtils() {
    }

    /**
     * Excel names and any unrecognised name get text/xml, while picture and zip names get
     * application/octet-stream. The suffix tests are case-sensitive, so "A.XLSX" reaches the final
     * branch.
     */
    private static String getContentType(String fileName) {
        String contentType;
        if (isExcelFile(fileName)) {
            contentType = MIMETYPE_XML;
        } else if (isPictureFile(fileName)) {
            contentType = MIMETYPE_STREAM;
        } else if (isZipFile(fileName)) {
            contentType = MIMETYPE_STREAM;
        } else {
            contentType = MIMETYPE_XML;
        }
        return contentType;
    }

    /**
     * ".xlsx" does not end with ".xls", so each suffix needs its own test.
     */
    private static boolean isExcelFile(String fileName) {
        return fileName.endsWith(FILE_NAME_EXTEND_XLS) || fileName.endsWith(FILE_NAME_EXTEND_XLSM)
                || fileName.endsWith(FILE_NAME_EXTEND_XLSX);
    }

    private static boolean isPictureFile(String fileName) {
        return fileName.endsWith(FILE_NAME_EXTEND_GIF) || fileName.endsWith(FILE_NAME_EXTEND_JPG)
                || fileName.endsWith(FILE_NAME_EXTEND_PNG);
    }

    private static boolean isZipFile(String fileName) {
        return fileName.endsWith(FILE_NAME_EXTEND_ZIP);
    }

    /**
     * 信息下载
     */
    // 下载Excel文件
    public static void downloadExcelFile(HttpServletRequest request, HttpServletResponse response,
                                         Workbook workBook) {
        // Passing a null name makes the four-argument overload use "download.xls".
        downloadExcelFile(request, response, workBook, null);
    }

    // 下载Excel文件
    public static void downloadExcelFile(HttpServletRequest request, HttpServletResponse response,
                                         Workbook workBook, String tmpFileName) {
        // A null workbook returns without touching the response.
        if (workBook == null) {
            return;
        }
        String fileName = tmpFileName;
        if (StringUtils.isEmpty(fileName)) {
            fileName = "download" + FILE_NAME_EXTEND_XLS;
        }
        // Any non-Excel name gets ".xls" appended; for example, "report" becomes "report.xls" and
        // "data.csv" becomes "data.csv.xls".
        if (!isExcelFile(fileName)) {
            fileName = fileName + FILE_NAME_EXTEND_XLS;
        }
        String attachFileName;
        try {
            // If encodeFileName returned null, firstNonNull would swap in an empty string, so the
            // toLowerCase call below cannot fail on it.
            attachFileName = MoreObjects.firstNonNull(encodeFileName(request, fileName), "");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("parse attachFileName failed, please check your input", e);
            throw new SqmException(e.getMessage(), e);
        }
        // reset clears any buffered body and headers, so it must come before the headers below.
        // Under the servlet API it throws IllegalStateException if the response is already
        // committed.
        response.reset();
        // 下载的文件名统一转为小写
        response.setHeader("content-disposition", "attachment;filename=" + attachFileName.toLowerCase(Locale.ENGLISH));
        response.setContentType(getContentType(fileName));
        response.setCharacterEncoding(DEFAULT_ENCODING);
        response.setHeader("strict-transport-security", "max-age=31536000; includesubdomains");
        response.setHeader("x-frame-options", "sameorigin");
        response.setHeader("x-xss-protection", "1; mode=block");
        response.setHeader("x-download-options", "noopen");
        response.setHeader("cache-control", "no-cache,no-store,must-revalidate,private");
        response.setHeader("pragma", "no-cache");
        response.setHeader("x-content-type-options", "nosniff");
        // Try-with-resources closes the servlet stream after the flushes. An IOException is
        // reported through ThrowSqmExceptionUtils with a fixed message, and the original cause is
        // not attached.
        try (OutputStream out = response.getOutputStream()) {
            workBook.write(out);
            out.flush();
            response.flushBuffer();
        } catch (IOException e) {
            LOGGER.error("download Excel file");
            ThrowSqmExceptionUtils.throwSqmException("Happened IOException");
        }
    }

    /**
     * When the user agent contains "msie", the name is URL-encoded and each "+" becomes "%20", so
     * "my file.xls" becomes "my%20file.xls". If that encoded form is longer than 150 characters,
     * the name's UTF-8 bytes are reinterpreted as ISO-8859-1 and spaces become "%20". All other
     * agents always get the UTF-8-as-ISO-8859-1 form. In every branch, commas are then replaced by
     * spaces.
     */
    private static String encodeFileName(HttpServletRequest request, String fileName)
            throws UnsupportedEncodingException {
        String tempName = fileName;
        String agent = getHeadValue(request, "user-agent");
        boolean isIE = agent != null && agent.toLowerCase(Locale.ENGLISH).contains("msie");
        if (isIE) {
            tempName = URLEncoder.encode(tempName, DEFAULT_ENCODING);
            tempName = StringUtils.replace(tempName, "+", "%20");
            if (tempName.length() > FILENAME_SIZE) {
                tempName = new String(fileName.getBytes(DEFAULT_ENCODING), "ISO8859-1");
                tempName = StringUtils.replace(tempName, " ", "%20");
            }
        } else {
            tempName = new String(tempName.getBytes(DEFAULT_ENCODING), "ISO8859-1");

        }
        if (StringUtils.isNotEmpty(tempName)) {
            tempName = tempName.replace(',', ' ');
        }

        return tempName;
    }

    /**
     * Header names are compared case-insensitively, and the value of the first match is returned;
     * null means no such header was sent.
     */
    private static String getHeadValue(HttpServletRequest request, String name) {
        Enumeration<String> headers = request.getHeaderNames();
        while (headers.hasMoreElements()) {
            String headerName = headers.nextElement();
            if (headerName.equalsIgnoreCase(name)) {
                return request.getHeader(headerName);
            }
        }

        return null;
    }

    public static void downloadFile(HttpContext context, File file) {
        if (null == file) {
            LOGGER.error("downloadFile is null, please check error");
            return;
        }
        try {
            // getDeclaredField looks only at the runtime class of context, not its superclasses.
            // If the field is absent, the error is logged, nothing is sent and the file is kept.
            Field field = context.getClass().getDeclaredField("httpServletResponse");
            ReflectionUtils.makeAccessible(field);
            HttpServletResponse response = (HttpServletResponse) field.get(context);
            downloadFile(context.getHttpServletRequest(), response, file);
            // 文件下载完成后删除文件
            if (file.delete()) {
                LOGGER.info("delete file {} success", file.getName());
            } else {
                LOGGER.error("delete file {} error", file.getName());
            }
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            LOGGER.error("downloadFile error");
        }
    }

    public static void downloadFile(HttpServletRequest request, HttpServletResponse response, File file) {
        // The file's own name, including its extension, becomes the download name and drives the
        // content type.
        downloadFile(request, response, file, file.getName());
    }

    /**
     * 下载文件
     */
    public static void downloadFile(HttpServletRequest request, HttpServletResponse response, File file,
                                    String tmpFileName) {
        String fileName = tmpFileName;
        // The fallback "download" has no extension, so getContentType gives it text/xml through
        // its final branch.
        if (StringUtils.isEmpty(fileName)) {
            fileName = "download";
        }
        String attachFileName;
        try {
            attachFileName = encodeFileName(request, fileName);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("parse attachFileName failed, please check your input", e);
            throw new SqmException(e.getMessage(), e);
        }
        response.reset();
        response.setHeader("content-disposition", "attachment;filename=" + attachFileName);
        // The length comes from the file size on disk, read before streaming begins.
        response.setContentLength((int) file.length());
        response.setContentType(getContentType(fileName));
        response.setCharacterEncoding(DEFAULT_ENCODING);
        response.setHeader("strict-transport-security", "max-age=31536000; includeSubdomains");
        response.setHeader("x-frame-options", "sameorigin");
        response.setHeader("x-xss-protection", "1; mode=block");
        response.setHeader("x-download-options", "noopen");
        response.setHeader("cache-control", "no-cache,no-store,must-revalidate,private");
        response.setHeader("pragma", "no-cache");
        response.setHeader("x-content-type-options", "nosniff");

        // The canonical path resolves "." segments and symbolic links before the file is opened;
        // both streams close when the block ends.
        try (OutputStream os = response.getOutputStream(); InputStream fis = Files.newInputStream(Paths.get(file.
                getCanonicalPath()))) {
            // The copy runs until read returns -1, so a zero-byte file writes an empty body.
            byte[] temp = new byte[BYTES_SIZE];
            int n = fis.read(temp);
            while (n != -1) {
                os.write(temp, 0, n);
                n = fis.read(temp);
            }
            os.flush();
        } catch (IOException e) {
            // Headers may already be sent, so the client can get a truncated body; the error is
            // logged and rethrown so callers do not treat the file as delivered.
            LOGGER.error("IOException downloadFile error");
            throw new SqmException(e.getMessage(), e);
        }
    }

}
