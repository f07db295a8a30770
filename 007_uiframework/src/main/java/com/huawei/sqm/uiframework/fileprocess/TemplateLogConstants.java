/*
 * Holds the message keys used in user-operation logs for template import and export tasks. It
 * cannot be instantiated.
 */
package com.huawei.sqm.uiframework.fileprocess;

public final class TemplateLogConstants {

    /**
     * 导入任务的日志关键字
     */
    public static final String LOG_MSGKEY_IMPORTTEMPLATE = "useroperate.log.import";

    /**
     * 导出任务的日志关键字
     */
    public static final String LOG_MSGKEY_EXPORTTEMPLATE = "useroperate.log.export";

    /**
     * 禁止实例化
     */
    private TemplateLogConstants() {
    }
}
