/*
 * Handles a sliced, multi-request upload of an .xlsx template and imports the merged file. Each
 * multipart request is parsed into an UploadImage and dispatched by its stage. An init request
 * creates a per-task slice directory and records the task in the shared static
 * TASK_START_TIME_MAP. Data requests write numbered slices into that directory. A merge request
 * concatenates them in index order and hands the result to the TemplateProcessService. A single
 * scheduled thread re-arms itself every minute. It removes tasks older than five minutes and
 * deletes temp files older than fifteen, so a task must get from init to merge within that window.
 */
package com.huawei.sqm.uiframework.fileprocess.service;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.baize.base.io.FileTypeUtils;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.platform.SQMExecutors;
import com.huawei.sqm.uiframework.MsgContainer;
import com.huawei.sqm.uiframework.MsgToWebClientUtil;
import com.huawei.sqm.uiframework.fileprocess.ImportResponse;
import com.huawei.sqm.uiframework.fileprocess.Template;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Receives sliced template uploads, merges them and imports the result.
 */
@Component
public class ImportFileProcessor {
    /**
     * error constant
     */
    public static final int STATUS_CODE_ERROR = -1;

    /**
     * ok constant
     */
    public static final int STATUS_CODE_OK = 1;
    /**
     * failed constant
     */
    public static final String STATUS_FAILED = "failed";
    /**
     * success constant
     */
    public static final String STATUS_SUCCESS = "success";
    private static final Logger LOGGER = LoggerFactory.getLogger(ImportFileProcessor.class);
    private static final String UPLOAD_TYPE = "upload-type";
    private static final String UPLOAD_NAME = "upload-name";
    private static final String UPLOAD_TOTAL = "upload-total";
    private static final String UPLOAD_INDEX = "upload-index";
    private static final String UPLOAD = "upload";
    /**
     * Passed to setSizeMax, which caps each whole multipart request at 2048 * 1024 = 2,097,152
     * bytes, so every slice is a little under 2 MiB.
     */
    private static final long MAX_FILE_SIZE = 2048 * 1024;

    /**
     * Upper bound for both upload-total and upload-index. Together with MAX_FILE_SIZE, this limits
     * a merged file to about 8 slices of under 2 MiB each.
     */
    private static final int MAX_SLICE_NUM = 8;


    /**
     * Keyed by task uuid and holding the UploadImage of the init request. Later data and merge
     * requests are checked against its total and name, and the watcher expires the task by its
     * timestamp. It is static and concurrent because request threads and the watcher thread share
     * it.
     */
    private static final Map<String, UploadImage> TASK_START_TIME_MAP = new ConcurrentHashMap<>();

    /**
     * Age in milliseconds (5 minutes), counted from the init request, after which the watcher
     * drops a task and deletes its files.
     */
    private static final long TIME_OUT = 5 * 60 * 1000;

    /**
     * Age in milliseconds (15 minutes) of a file's lastModified after which cleanExpiredFiles
     * deletes anything under IMPORT_TMP_BASE_DIR.
     */
    private static final long EXPIRED_TIME_OUT = 15 * 60 * 1000;

    private static final String IMPORT_TMP_BASE_DIR = DefaultEnvUtil.getAppTmpDir() + File.separator + "import_tmp_dir";

    /**
     * Format of the per-task slice directory, filled with task uuid and slice total. For uuid
     * "ab-1" and total 3 it gives IMPORT_TMP_BASE_DIR/ab-1_3/, and slices are then appended as
     * blob_0, blob_1 and blob_2.
     */
    private static final String SLICE_FILE_PATH = IMPORT_TMP_BASE_DIR + File.separator + "%s_%s" + File.separator;
    /**
     * The MIME type of .xlsx workbooks. handleUploadFile accepts it alongside
     * application/octet-stream.
     */
    private static final String IE_CONTENTTYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /**
     * 2 GiB, the least free space tmpDirPath must have before any upload stage runs.
     */
    private static final long MIN_USABLE_SPACE = 2147483648L;
    /**
     * Status code returned to the client when the free-space check in process fails.
     */
    private static final int STATUS_CODE_NOT_ENOUGH_DISK_SPACE = 10001;
    /**
     * One thread runs the cleanup in watchUploadTempFile, so cleanup passes never overlap one
     * another.
     */
    private final ScheduledExecutorService scheduledExecutorService =
            SQMExecutors.newScheduledThreadPool(1, "ImportFileProcessor");
    /**
     * Only used for the free-space check in process; slices and merged files go under
     * IMPORT_TMP_BASE_DIR instead.
     */
    @Value("/opt/oss/tmp")
    private String tmpDirPath;

    /**
     * Starts the self-rescheduling cleanup as soon as the bean is constructed.
     */
    @PostConstruct
    public void init() {
        watchUploadTempFile();
    }

    /**
     * doImport method
     *
     * @param processService processService
     * @param template       template
     * @param inputStream    inputStream
     * @param locale         locale
     * @param httpContext    httpContext
     */
    public void doImport(TemplateProcessService processService, Template template,
                         InputStream inputStream, Locale locale, HttpContext httpContext) {
        // Wall-clock start, so the END log line reports the elapsed import time in milliseconds.
        long begin = System.currentTimeMillis();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("ImportFileProcessor begin=={}", begin);
        }
        // The whole import runs synchronously on the caller's thread. An exception here skips the
        // message below and propagates to the caller.
        processService.importTemplate(template, inputStream, locale, httpContext);

        // Posted after a successful import. process posts the same message for any non-OK
        // response, and on the merge success path both posts occur.
        MsgContainer.INSTANCE.addMsg(100, "");
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("ImportFileProcessor END=={}", (System.currentTimeMillis() - begin));
        }
    }

    /**
     * enum for upload stage
     */
    private enum UploadStage {
        /**
         * type init
         */
        TYPE_INIT,

        /**
         * type data
         */
        TYPE_DATA,

        /**
         * type merge
         */
        TYPE_MERGE,

        /**
         * type failed
         */
        TYPE_FAILED
    }

    /**
     * process method
     *
     * @param context   context
     * @param uuid      uuid
     * @param processor processor
     * @return return string
     * @throws SqmException e
     */
    public String process(HttpContext context, String uuid, TemplateProcessService processor) throws SqmException {
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        // Also validates uuid and the request before the template is looked up by the templateName
        // request parameter.
        Template template = getTemplate(uuid, httpServletRequest);
        if (template == null) {
            LOGGER.error("template is null!");
            ThrowSqmExceptionUtils.throwSqmException("template is null!");
        }
        ServletFileUpload servletFileUpload = getServletFileUpload();
        // Returns null when the request has no items or fails to parse, including when it exceeds
        // the size cap.
        UploadImage uploadImage = parseUploadRequest(servletFileUpload, httpServletRequest);
        if (null == uploadImage) {
            LOGGER.error("upload files is null!");
            ThrowSqmExceptionUtils.throwSqmException("upload files is null!");
        }
        ImportResponse ret = new ImportResponse();
        LOGGER.warn("current UploadImage {}", JsonUtil.toJson(uploadImage));
        // Runs after parsing, so a rejected request still has its uploaded item removed by
        // deleteUploadItem below.
        File tempDir = new File(tmpDirPath);
        long usableSpace = tempDir.getUsableSpace();
        if (usableSpace < MIN_USABLE_SPACE) {
            LOGGER.error("not enough disk space, {}/{}", usableSpace, MIN_USABLE_SPACE);
            ret.setStatus(STATUS_FAILED);
            ret.setStatusCode(STATUS_CODE_NOT_ENOUGH_DISK_SPACE);
            ret.setMessage("not enough disk space");
            deleteUploadItem(uploadImage);
            return JsonUtil.toJson(ret);
        }
        // "inituuid" is the placeholder sent before a task exists; for an init request,
        // handleUploadInit binds a freshly issued uuid instead.
        if (StringUtils.isNotEmpty(uuid) && !"inituuid".equalsIgnoreCase(uuid)) {
            MsgContainer.INSTANCE.setThreadLocal(context, uuid);
        }
        // When the request carries no upload-type field, this is TYPE_INIT, the default in
        // UploadImage.
        final UploadStage uploadType = uploadImage.getUploadType();
        try {
            switch (uploadType) {
                case TYPE_INIT:
                    ret = handleUploadInit(context, template, uploadImage);
                    break;
                case TYPE_DATA:
                    ret = uploadData(uploadImage, uuid);
                    break;
                case TYPE_MERGE:
                    ret = uploadMerge(uploadImage, processor, uuid, template, context);
                    break;
                // Leaves ret as the fresh ImportResponse created above, with no status fields set.
                case TYPE_FAILED:
                    break;
                default:
                    LOGGER.error("invalid param {}", uploadType);
                    ThrowSqmExceptionUtils.throwSqmException("invalid param" + uploadType);
            }
        } finally {
            // Removes the multipart item's temporary storage on every path, including thrown
            // exceptions, since a slice has been copied elsewhere by this point.
            deleteUploadItem(uploadImage);
        }

        if (STATUS_CODE_OK != ret.getStatusCode()) {
            MsgContainer.INSTANCE.addMsg(100, "");
        }

        return JsonUtil.toJson(ret);
    }

    /**
     * The item is null when the request carried no "upload" field, as in a typical init or merge
     * request.
     */
    private void deleteUploadItem(UploadImage uploadImage) {
        if (uploadImage.getFile() != null) {
            uploadImage.getFile().delete();
        }
    }

    /**
     * Builds a parser for one request. Items are spooled to the application log directory, header
     * names are decoded as UTF-8, and the total size is capped by MAX_FILE_SIZE.
     */
    private ServletFileUpload getServletFileUpload() {
        DiskFileItemFactory diskFileItemFactory = new DiskFileItemFactory();
        diskFileItemFactory.setRepository(new File(DefaultEnvUtil.getAppLogDir()));
        ServletFileUpload servletFileUpload = new ServletFileUpload(diskFileItemFactory);
        servletFileUpload.setHeaderEncoding(StandardCharsets.UTF_8.name());
        servletFileUpload.setSizeMax(MAX_FILE_SIZE);
        return servletFileUpload;
    }

    /**
     * @param uuid               uuid
     * @param httpServletRequest httpServletRequest
     * @return return Template
     */
    private Template getTemplate(String uuid, HttpServletRequest httpServletRequest) {
        // Runs first so a malformed uuid or non-multipart request is rejected before any bean
        // lookup. A null uuid throws here when matches is called.
        validateInputParam(uuid, httpServletRequest);
        TemplateConfigFactory templateConfigFactory =
                (TemplateConfigFactory) SpringUtils.getBean("templateConfigFactory");
        String templateName = httpServletRequest.getParameter("templateName");
        return templateConfigFactory.getTemplateConfig(templateName);
    }

    /**
     * Rules: uuid may contain only characters from the bracketed class, and an empty uuid matches.
     * The request must be non-null and multipart.
     */
    private void validateInputParam(String uuid, HttpServletRequest httpServletRequest) throws SqmException {
        if (!uuid.matches("[0-9|a-z|-]*")) {
            LOGGER.error("uuid not right {} ", uuid);
            ThrowSqmExceptionUtils.throwSqmException("uuid  not right" + uuid);
        }
        if (null == httpServletRequest) {
            LOGGER.error("request is null!");
            ThrowSqmExceptionUtils.throwSqmException("request is null!");
        }
        if (!ServletFileUpload.isMultipartContent(httpServletRequest)) {
            LOGGER.error("file upload can not be multipartContent");
            ThrowSqmExceptionUtils.throwSqmException("file upload can not be multipartContent");
        }
    }

    /**
     * Starts a task: obtains a new uuid from MsgContainer and binds it to this thread. It queues
     * the two "importing"/"uploading" prompts with the template's localized text, then creates the
     * slice directory. The response carries this uuid, and the client must send it back on data
     * and merge requests.
     */
    private ImportResponse handleUploadInit(HttpContext context, Template template, UploadImage uploadImage) {
        String newTaskUuid = MsgContainer.INSTANCE.getUUID(context); // 获取新的临时的uuid
        MsgContainer.INSTANCE.setThreadLocal(context, newTaskUuid);
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.importingData",
                ResourceUtil.getRequestLocale(), template.getTemplateMsgValue(ResourceUtil.getRequestLocale()));
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.uploadingData",
                ResourceUtil.getRequestLocale());
        return uploadInit(uploadImage, newTaskUuid);
    }

    /**
     * method when shut down
     */
    @PreDestroy
    public void destroy() {
        try {
            // Lets a scheduled cleanup pass finish for up to 5 seconds before interrupting it.
            scheduledExecutorService.shutdown();
            int nMs = 5000;
            if (!scheduledExecutorService.awaitTermination(nMs, TimeUnit.MILLISECONDS)) {
                scheduledExecutorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            LOGGER.error("awaitTermination interrupted");
            scheduledExecutorService.shutdownNow();
        }
    }

    /**
     * Uses a one-shot schedule that re-arms itself at the end of each run, giving one cleanup pass
     * about a minute after the previous one finishes.
     */
    private void watchUploadTempFile() {
        scheduledExecutorService.schedule(() -> {
            // The iterator's remove is what lets entries be dropped while walking the concurrent
            // map.
            Iterator<Map.Entry<String, UploadImage>> iterator = TASK_START_TIME_MAP.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, UploadImage> uploadImageEntry = iterator.next();
                Long currentTimeStamp = System.currentTimeMillis();
                // Example: a task initialised at time 0 is still present at 5 minutes, but at the
                // first pass after 300,000 ms its merged file and slices are deleted and it is
                // removed. Later data or merge requests then fail checkRequestParams.
                if (currentTimeStamp - uploadImageEntry.getValue().getTimeStamp() > TIME_OUT) {
                    LOGGER.warn("Task {} time out, clean generate files", uploadImageEntry.getKey());
                    cleanGenerateFiles(uploadImageEntry.getValue(), uploadImageEntry.getKey());
                    iterator.remove();
                }
            }
            // Catches files that no task entry points to any more, such as slices of tasks whose
            // files outlived their map entry.
            cleanExpiredFiles(false);
            watchUploadTempFile();
        }, 1, TimeUnit.MINUTES);
    }

    /**
     * Walks IMPORT_TMP_BASE_DIR one level deep. With clearNow false, a file or directory is
     * deleted only when its lastModified is older than EXPIRED_TIME_OUT; with true, everything is
     * deleted.
     */
    private void cleanExpiredFiles(boolean clearNow) {
        // the clearNow parameter dominate the mechanism of file delete
        File file = new File(IMPORT_TMP_BASE_DIR);
        if (!file.exists()) {
            LOGGER.warn("dir is not exists.");
            return;
        }
        File[] subFiles = file.listFiles();
        if (null == subFiles || subFiles.length == 0) {
            LOGGER.warn("dir is empty.");
            return;
        }
        for (File subFile : subFiles) {
            // Top-level plain files, such as merged workbooks named uuid_hash.xlsx, are deleted
            // directly.
            if (subFile.isFile() && (clearNow || isFileExpired(subFile.lastModified()))) {
                boolean success = subFile.delete();
                LOGGER.warn("delete expired file({}) {})", subFile.getName(), success);
                continue;
            }
            // The filter is used only for its side effect of deleting each expired child. It
            // returns false, so the returned array is always empty and is discarded.
            subFile.listFiles(file1 -> {
                if (clearNow || isFileExpired(file1.lastModified())) {
                    boolean success1 = file1.delete();
                    LOGGER.warn("delete expired file({}) {})", file1.getName(), success1);
                }
                return false;
            });
            // File.delete removes a directory only when it is empty, so a slice directory that
            // still has unexpired children survives this pass.
            if (clearNow || isFileExpired(subFile.lastModified())) {
                boolean success = subFile.delete();
                LOGGER.warn("delete expired file({}) {})", subFile.getName(), success);
            }
        }
    }

    private boolean isFileExpired(long lastModfiedTime) {
        return System.currentTimeMillis() - lastModfiedTime > EXPIRED_TIME_OUT;
    }

    /**
     * Maps each form field by name onto a new UploadImage. Any unknown field name throws. An
     * unknown upload-type value makes UploadStage.valueOf throw IllegalArgumentException, which is
     * not caught here.
     */
    private UploadImage parseUploadRequest(ServletFileUpload servletFileUpload,
                                           HttpServletRequest request) throws SqmException {
        UploadImage uploadImage = new UploadImage();
        try {
            // A request larger than MAX_FILE_SIZE makes this throw a FileUploadException subtype,
            // which the catch below turns into null.
            List<FileItem> list = servletFileUpload.parseRequest(request);
            if (CollectionUtils.isEmpty(list)) {
                return null;
            }
            for (FileItem item : list) {
                String paramName = item.getFieldName();
                switch (paramName) {
                    case UPLOAD_TYPE:
                        final String uploadTypeName = item.getString(StandardCharsets.UTF_8.name());
                        // Upper-cases the value so "type_data" or "Type_Data" both map to
                        // TYPE_DATA.
                        uploadImage.setUploadType(
                                UploadStage.valueOf(uploadTypeName.toUpperCase(Locale.getDefault())));
                        break;
                    case UPLOAD_NAME:
                        handleUploadName(uploadImage, item);
                        break;
                    case UPLOAD_TOTAL:
                        handleUploadTotal(uploadImage, item);
                        break;
                    case UPLOAD_INDEX:
                        handleUploadIndex(uploadImage, item);
                        break;
                    case UPLOAD:
                        handleUploadFile(uploadImage, item);
                        break;
                    default:
                        LOGGER.error("invalid param {} ", paramName);
                        ThrowSqmExceptionUtils.throwSqmException("invalid param" + paramName);
                }
            }
        } catch (FileUploadException | UnsupportedEncodingException e) {
            // Parse and encoding failures are logged and mapped to null instead of propagating;
            // process then rejects the request as having no upload.
            LOGGER.error("Upload", e.fillInStackTrace());
            return null;
        }
        // Time of this request. For the init image kept in TASK_START_TIME_MAP, it is the start
        // time the watcher compares against TIME_OUT.
        uploadImage.setTimeStamp(System.currentTimeMillis());
        return uploadImage;
    }

    private void handleUploadFile(UploadImage uploadImage, FileItem item) {
        // Accepts only the .xlsx MIME type or application/octet-stream. Any other declared content
        // type, including none, is rejected.
        if (IE_CONTENTTYPE.equals(item.getContentType())) {
            uploadImage.setFile(item);
            return;
        }
        if (!"application/octet-stream".equals(item.getContentType())) {
            ThrowSqmExceptionUtils.throwSqmException("validate contentType error, please check" + item.getContentType());
        }
        uploadImage.setFile(item);
    }

    private void handleUploadIndex(UploadImage uploadImage, FileItem item) throws UnsupportedEncodingException {
        // A non-numeric value throws NumberFormatException, which parseUploadRequest does not
        // catch.
        final int index = Integer.parseInt(item.getString("UTF-8"));
        // Accepts 0 through 8 inclusive. uploadData further requires index < total, so with total
        // 3 only 0, 1 and 2 are usable.
        if (MAX_SLICE_NUM < index || index < 0) {
            LOGGER.error("validate UPLOAD_INDEX error, please check.");
            ThrowSqmExceptionUtils.throwSqmException("validate UPLOAD_INDEX error, please check.");
        }
        uploadImage.setUploadIndex(index);
    }

    private void handleUploadTotal(UploadImage uploadImage, FileItem item) throws UnsupportedEncodingException {
        final int uploadTotal = Integer.parseInt(item.getString("UTF-8"));
        // Accepts 0 through 8. With total 0 no data slice can be stored, and merge produces an
        // empty file.
        if (MAX_SLICE_NUM < uploadTotal || uploadTotal < 0) {
            LOGGER.error("validate upload total error, please check.");
            ThrowSqmExceptionUtils.throwSqmException("validate upload total error, please check.");
        }
        uploadImage.setUploadTotal(uploadTotal);
    }

    private void handleUploadName(UploadImage uploadImage, FileItem item) throws UnsupportedEncodingException {
        final String fileName = item.getString(StandardCharsets.UTF_8.name());
        if (StringUtils.isEmpty(fileName)) {
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFileWrong",
                    ResourceUtil.getRequestLocale());
            LOGGER.error("itemName is empty.");
            ThrowSqmExceptionUtils.throwSqmException("itemName is empty .");
        }
        // NFKC folds compatibility characters, such as full-width letters, into their plain forms
        // before the extension check, so a full-width ".xlsx" also passes.
        String name = Normalizer.normalize(fileName, Normalizer.Form.NFKC);
        if (!name.endsWith(".xlsx")) {
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFileWrong",
                    ResourceUtil.getRequestLocale());
            LOGGER.error("itemName is empty or itemName is not regular.");
            ThrowSqmExceptionUtils.throwSqmException("itemName is empty or itemName is not regular.");
        }
        // Replaces the client's name with a number derived from its hash, so only digits and
        // ".xlsx" reach file paths. Widening to long before abs avoids the int overflow: for hash
        // -2147483648 it gives "2147483648.xlsx".
        uploadImage.setUploadName(Math.abs((long) name.hashCode()) + ".xlsx");
    }

    private ImportResponse uploadInit(UploadImage uploadImage, String taskUuid) {
        // Uses the total from the init request, so each task's directory name encodes its slice
        // count, for example uuid_4.
        String targetFilePath = String.format(SLICE_FILE_PATH, taskUuid, uploadImage.getUploadTotal());
        File imageFile = new File(targetFilePath);
        ImportResponse ret = new ImportResponse();
        ret.setUuid(taskUuid);
        ret.setUploadType(UploadStage.TYPE_INIT.name());
        // Proceeds if the directory already exists or is created now; only a failed mkdirs returns
        // an error response.
        if (!imageFile.exists() && !imageFile.mkdirs()) {
            ret.setStatus(STATUS_FAILED);
            ret.setStatusCode(STATUS_CODE_ERROR);
            ret.setMessage("init dir failed, already exists");
            return ret;
        }
        // Registered only after the directory exists. From here, data and merge requests for this
        // uuid pass checkRequestParams until the watcher or a failure removes the entry.
        TASK_START_TIME_MAP.put(taskUuid, uploadImage);
        ret.setStatus(STATUS_SUCCESS);
        ret.setStatusCode(STATUS_CODE_OK);
        return ret;
    }

    /**
     * Stores one slice as blob_<index> in the task's directory. The task must be registered, the
     * index below the total, and the slot still empty. Slice 0 additionally gets its content type
     * checked, and a mismatch abandons the whole task.
     */
    private ImportResponse uploadData(UploadImage uploadImage, String taskUuid) {
        checkRequestParams(uploadImage, taskUuid);
        ImportResponse response = new ImportResponse();
        response.setUuid(taskUuid);
        response.setUploadType(UploadStage.TYPE_DATA.name());
        try {
            // Example: with total 3, index 3 is rejected here even though checkRequestParams
            // allows index == total.
            if (uploadImage.getUploadIndex() >= uploadImage.getUploadTotal()) {
                LOGGER.error("invalidate params upload index");
                ThrowSqmExceptionUtils.throwSqmException("invalidate params upload index");
            }
            String baseFileName = "blob_%s";
            String targetFilePath = String.format(Locale.ROOT, SLICE_FILE_PATH, taskUuid, uploadImage.getUploadTotal())
                    + String.format(Locale.ROOT, baseFileName, uploadImage.getUploadIndex());
            File imageFileSlice = new File(targetFilePath);
            // The directory comes from uploadInit. Its absence means init was never done or the
            // watcher has already cleaned the task.
            if (null != imageFileSlice.getParentFile()) {
                if (!imageFileSlice.getParentFile().exists()
                        || !imageFileSlice.getParentFile().isDirectory()) {
                    LOGGER.error("parent dir not exist");
                    ThrowSqmExceptionUtils.throwSqmException("parent dir not exist");
                }
            }
            // Each index can be written once per task, so a resend of an existing slice is
            // rejected rather than overwriting it.
            if (imageFileSlice.exists()) {
                LOGGER.error("slice file alredy exist");
                ThrowSqmExceptionUtils.throwSqmException("slice file alredy exist");
            }
            // Throws NullPointerException when the request carried no "upload" item, since getFile
            // is then null.
            FileUtils.copyInputStreamToFile(uploadImage.getFile().getInputStream(), imageFileSlice);
            String fileName = uploadImage.getUploadName();
            String fileType = fileName.substring(fileName.lastIndexOf('.') + 1);
            // Only slice 0 is checked, because it becomes the start of the merged file. The
            // extension taken from the generated name is always "xlsx".
            if ((uploadImage.getUploadIndex() == 0) && !checkFileType(targetFilePath, fileName, fileType)) {
                MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFileWrong",
                        ResourceUtil.getRequestLocale());
                // Deletes the files and unregisters the task, so every later request for this uuid
                // fails with an invalid task id.
                cleanGenerateFiles(uploadImage, taskUuid);
                TASK_START_TIME_MAP.remove(taskUuid);
                LOGGER.error("this file is not a {} type file", fileType);
                response.setStatus(STATUS_FAILED);
                response.setStatusCode(STATUS_CODE_ERROR);
                response.setMessage("save upload file failed");
                return response;
            }
        } catch (IOException e) {
            LOGGER.error("save upload file failed");
            response.setStatus(STATUS_FAILED);
            response.setStatusCode(STATUS_CODE_ERROR);
            response.setMessage("save upload file failed");
            return response;
        }
        response.setStatus(STATUS_SUCCESS);
        response.setStatusCode(STATUS_CODE_OK);
        return response;
    }

    /**
     * Concatenates slices 0 to total-1 into IMPORT_TMP_BASE_DIR/uuid_name, then imports that file
     * synchronously. On a successful import, the merged file, slices and map entry are left for
     * the watcher to remove.
     */
    private ImportResponse uploadMerge(UploadImage uploadImage, TemplateProcessService templateProcessService,
                                       String taskUuid, Template template, HttpContext context) {
        checkRequestParams(uploadImage, taskUuid);
        ImportResponse response = new ImportResponse();
        response.setUuid(taskUuid);
        response.setUploadType(UploadStage.TYPE_MERGE.name());
        String finalImagePath =
                IMPORT_TMP_BASE_DIR + File.separator + String.format(Locale.ENGLISH, "%s_%s", taskUuid,
                        uploadImage.getUploadName());
        File imageFile = new File(finalImagePath);
        // Blocks a second merge of the same task from overwriting or re-importing the merged file.
        if (imageFile.exists()) {
            LOGGER.error("Import File already exist");
            ThrowSqmExceptionUtils.throwSqmException("Import File already exist");
        }
        try (OutputStream imageFileOutStream = Files.newOutputStream(Paths.get(imageFile.getCanonicalPath()))) {
            // Order matters: slices are appended strictly by index, so the merged bytes equal the
            // client's file only if each blob_i holds the i-th chunk.
            for (int index = 0; index < uploadImage.getUploadTotal(); index++) {
                String baseFileName = "blob_%s";
                String sliceFilePath =
                        String.format(SLICE_FILE_PATH, taskUuid, uploadImage.getUploadTotal())
                                + String.format(Locale.ENGLISH, baseFileName, index);
                // A missing slice raises NoSuchFileException, an IOException, which deletes the
                // task's files. The map entry here is left for the watcher.
                try (InputStream sliceInputStream = Files.newInputStream(Paths.get(sliceFilePath))) {
                    int pow2to10 = 1024;
                    // 1024 * 1024 = 1,048,576-byte buffer; a slice is under 2 MiB, so one slice
                    // takes at most two reads.
                    byte[] buffer = new byte[pow2to10 * pow2to10];
                    int len = -1;
                    len = sliceInputStream.read(buffer, 0, buffer.length);
                    while (len != -1) {
                        imageFileOutStream.write(buffer, 0, len);
                        len = sliceInputStream.read(buffer, 0, buffer.length);
                    }
                } // slice input stream
            }
        } catch (IOException e) {
            LOGGER.error("Merge File failed");
            cleanGenerateFiles(uploadImage, taskUuid);
            response.setStatus(STATUS_FAILED);
            response.setStatusCode(STATUS_CODE_ERROR);
            response.setMessage("Merge File failed");
            return response;
        }
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.uploadData",
                ResourceUtil.getRequestLocale());
        Locale loc = ResourceUtil.getRequestLocale();
        // Reopens the merged file only after the output stream above is closed, so all bytes are
        // flushed before the import reads them.
        try (InputStream inputStream = Files.newInputStream(
                Paths.get(Optional.ofNullable(imageFile).orElse(new File("")).getCanonicalPath()))) {
            doImport(templateProcessService, template, inputStream, loc, context);
        } catch (SqmException | IOException e) {
            LOGGER.error("import data fail!");
            // An import failure cleans up and unregisters the task before rethrowing with code
            // "0000", so the client cannot retry the merge under the same uuid.
            cleanGenerateFiles(uploadImage, taskUuid);
            TASK_START_TIME_MAP.remove(taskUuid);
            ThrowSqmExceptionUtils.throwSqmException("0000", e);
        }
        response.setStatus(STATUS_SUCCESS);
        response.setStatusCode(STATUS_CODE_OK);
        return response;
    }

    /**
     * Returns false both when FileTypeUtils reports a mismatch and when it throws IOException, so
     * an unreadable slice is treated as the wrong type.
     */
    private boolean checkFileType(String filePath, String fileName, String fileType) {
        boolean isCorrectFileType = false;
        try {
            isCorrectFileType = FileTypeUtils.checkType(filePath, fileType);
            if (isCorrectFileType) {
                LOGGER.info("{} is a {} type file", fileName, fileType);
            } else {
                LOGGER.error("{} is not a {} type file", fileName, fileType);
            }
        } catch (IOException e) {
            LOGGER.error("Check filetype exception");
        }
        return isCorrectFileType;
    }

    private void checkRequestParams(UploadImage currentUploadImage, String taskUuid) {
        // The uuid must belong to a registered task that has not expired or been cleaned up.
        if (!TASK_START_TIME_MAP.containsKey(taskUuid)) {
            ThrowSqmExceptionUtils.throwSqmException("invalidate task id ");
        }
        UploadImage initUploadInit = TASK_START_TIME_MAP.get(taskUuid);
        // The total must match the init request, because it is part of the slice directory name. A
        // different total would address another directory.
        if (initUploadInit.getUploadTotal() != currentUploadImage.getUploadTotal()) {
            LOGGER.error("Invalid params totol number");
            ThrowSqmExceptionUtils.throwSqmException("Invalid params totol number");
        }
        // Rejects only an index above the total; uploadData separately rejects index == total.
        if (initUploadInit.getUploadTotal() < currentUploadImage.getUploadIndex()) {
            LOGGER.error("Invalid params upload index");
            ThrowSqmExceptionUtils.throwSqmException("Invalid params upload index");
        }
        // The generated name must equal the init request's, which also makes merge and cleanup
        // build the same merged-file path.
        if (!StringUtils.equals(initUploadInit.getUploadName(), currentUploadImage.getUploadName())) {
            LOGGER.error("Invalid params file name");
            ThrowSqmExceptionUtils.throwSqmException("Invalid params file name");
        }
    }

    /**
     * clean img and file
     *
     * @param uploadImage uploadImage
     * @param taskUuid    taskUuid
     */
    public void cleanGenerateFiles(UploadImage uploadImage, String taskUuid) {
        // Rebuilds the merged-file path the same way uploadMerge does, from the task uuid and the
        // init-time name.
        String importFilePath = IMPORT_TMP_BASE_DIR + File.separator + String.format("%s_%s", taskUuid,
                uploadImage.getUploadName());
        File importFile = new File(importFilePath);
        if (importFile.exists()) {
            boolean success = importFile.delete();
            LOGGER.warn("delete import  file {} , status : {}", importFile.getName(), success);
        }

        // Rebuilds the slice directory from uuid and total, so it finds the directory only when
        // uploadImage carries the task's original total.
        String sliceFilePath = String.format(SLICE_FILE_PATH, taskUuid, uploadImage.getUploadTotal());
        File file = new File(sliceFilePath);
        if (!file.exists()) {
            LOGGER.warn("dir is not exists.");
            return;
        }
        File[] subFiles = file.listFiles();
        // An empty directory is deleted directly. A null listing (not a readable directory) also
        // reaches this branch.
        if (null == subFiles || 0 == subFiles.length) {
            boolean success = file.delete();
            LOGGER.warn("dir is empty. {},{}", file.getName(), success);
            return;
        }
        // Only plain files are removed. A subdirectory would stay and make the directory delete
        // below fail.
        for (File subFile : subFiles) {
            if (subFile.isFile()) {
                boolean success = subFile.delete();
                LOGGER.warn("delete slice  file {} , status : {}", subFile.getName(), success);
            }
        }
        boolean success = file.delete();
        LOGGER.warn("last dir is empty. {}, {}", file.getName(), success);
    }

    /**
     * upload image object
     */
    private static class UploadImage {
        /**
         * Default stage when a request omits upload-type, so such a request is handled as an init.
         */
        private UploadStage uploadType = UploadStage.TYPE_INIT;

        private String uploadName;

        private int uploadTotal;

        private int uploadIndex;

        /**
         * Set once parsing succeeds. It is only read from images stored in TASK_START_TIME_MAP.
         */
        private long timeStamp;

        /**
         * Excludes the multipart item from Jackson serialization, so serializing this object
         * yields only the form fields.
         */
        @JsonIgnore
        private FileItem file;

        public UploadStage getUploadType() {
            return uploadType;
        }

        public String getUploadName() {
            return uploadName;
        }

        public int getUploadTotal() {
            return uploadTotal;
        }

        public int getUploadIndex() {
            return uploadIndex;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public FileItem getFile() {
            return file;
        }

        public void setUploadType(UploadStage uploadType) {
            this.uploadType = uploadType;
        }

        public void setUploadName(String uploadName) {
            this.uploadName = uploadName;
        }

        public void setUploadTotal(int uploadTotal) {
            this.uploadTotal = uploadTotal;
        }

        public void setUploadIndex(int uploadIndex) {
            this.uploadIndex = uploadIndex;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setFile(FileItem file) {
            this.file = file;
        }
    }
}
