/*
 * Builds column header text for template sheets: the translated title, then the unit in
 * parentheses if it is present, then "*" when the column is mandatory. One overload returns a
 * plain String. The other wraps the same text in a workbook RichTextString and renders the
 * trailing asterisk in the given font.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.util.SpringUtils;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * <pre>模板导出工具类</pre>
 */

public final class FileProcessUtils {

    private FileProcessUtils() {
    }


    /**
     * <pre> 创建模板的标题字符串</pre>
     * @param title      标题信息
     * @param locale     国际化Locale
     * @return String    格式化好的标题字符串(如：网元名称(Mo)*)
     */
    public static String createTitleValue(TemplateTitle title, Locale locale) {
        StringBuffer titleValue = new StringBuffer();
        // The plain version resolves the unit through SpringUtils.resolveMessage, while the
        // rich-text version uses ResourceUtil.getMessage. The two can give different text for the
        // same key.
        titleValue.append(ResourceUtil.getMessage(title.getTitleMsgKey())); // 追加标题
        // 追加固定单位
        if (!StringUtils.isEmpty(title.getUnitMsgValue(locale))) {
            // For example, title "Name", unit "ms" and a mandatory flag give "Name(ms)*".
            titleValue.append('(').append(SpringUtils.resolveMessage(title.getUnitMsgValue(locale), new Object[0]))
                    .append(')');
        }
        //追加必填标示符 '*'
        if (title.getMustFill()) {
            titleValue.append('*');
        }
        return titleValue.toString();
    }


    /**
     * <pre> 创建模板的标题字符串</pre>
     * @param title          标题信息
     * @param workbook       workbook工作簿
     * @param mustFillFont   "*"字体颜色
     * @param locale         国际化Locale
     * @return RichTextString 格式化好的标题字符串(如：网元名称(Mo)*)
     */
    public static RichTextString createTitleValue(TemplateTitle title, Workbook workbook, Font mustFillFont,
                                                  Locale locale) {
        StringBuffer titleValue = new StringBuffer();
        titleValue.append(ResourceUtil.getMessage(title.getTitleMsgKey())); // 追加标题
        // 追加固定单位
        if (!StringUtils.isEmpty(title.getUnitMsgValue(locale))) {

            titleValue.append('(').append(ResourceUtil.getMessage(title.getUnitMsgValue(locale))).append(')');

        }
        //追加必填标示符 '*'
        if (title.getMustFill()) {
            titleValue.append('*');
        }
        CreationHelper factory = workbook.getCreationHelper();
        RichTextString textStr = factory.createRichTextString(titleValue.toString());
        if (title.getMustFill()) {
            // The asterisk is always the last character, so the range [length-1, length) formats
            // only that character. For "Name*", the range is 4 to 5.
            textStr.applyFont(textStr.getString().length() - 1, textStr.getString().length(), mustFillFont);
        }
        return textStr;
    }

}
