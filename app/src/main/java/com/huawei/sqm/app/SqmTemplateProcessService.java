/*
 * Overrides the template import step. Each row is converted to an object of the item class and
 * passed through the base row check. It is then checked for must-fill titles with empty values and
 * for Bean Validation violations, and each problem is reported as a UI error carrying the row
 * number. The object is persisted only when both checks find nothing. Titles are gathered from
 * nested title groups by a recursive stream.
 */
package com.huawei.sqm.app;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.uiframework.entity.UIErrorParams;
import com.huawei.sqm.uiframework.fileprocess.ImportData;
import com.huawei.sqm.uiframework.fileprocess.TemplateImportAndExportUtils;
import com.huawei.sqm.uiframework.fileprocess.TemplateItem;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitleGroup;
import com.huawei.sqm.uiframework.fileprocess.service.TemplateProcessServiceImpl;
import com.huawei.sqm.uiframework.validate.UIErrors;
import com.huawei.sqm.util.PersistUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The start's template service: stores each imported row of a template item that names an item class through
 * the GenericDao, after checking its constraints and must-fill titles; a row that breaks one or leaves one empty
 * is reported to the client with its row number (templateProcess.promptInfo.templateFillWrong) and not stored.
 */
public class SqmTemplateProcessService extends TemplateProcessServiceImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmTemplateProcessService.class);

    /**
     * Error text of a value that breaks a constraint of the item class.
     */
    private static final String INVALID_VALUE = "template.import.invalidValue";

    /**
     * Error text of a must-fill title left empty.
     */
    private static final String MUST_FILL = "template.import.mustFill";

    /**
     * Built once for the class and shared by every row and call.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    @Override
    protected void saveImportData(TemplateItem templateItem, List<ImportData> dataList, Map<String, Object> paraMap,
        HttpContext context) {
        // The locale is read from paraMap under methodPara.locale and passed into every error; a
        // value of another type there throws ClassCastException.
        Locale locale = (Locale) paraMap.get("methodPara.locale");
        UIErrors errors = new UIErrors();
        for (ImportData row : dataList) {
            Object dataObj = convertImportData(templateItem, row);
            // A row rejected by validateImportData is skipped before the must-fill and constraint
            // checks, so it is neither checked further nor stored.
            if (!validateImportData(row, dataObj, locale)) {
                continue;
            }
            List<TemplateTitle> empty = titles(templateItem.getTitleGroupList())
                .filter(title -> title.getMustFill() && isEmpty(dataObj, title)).collect(Collectors.toList());
            for (TemplateTitle title : empty) {
                TemplateImportAndExportUtils.fillUIErrors(new UIErrorParams(title.getTitleMsgKey(), MUST_FILL,
                    templateItem.getItemMsgKey(), locale, row.getRowNum()), errors);
            }
            // Validation runs even when must-fill titles are empty, so one row can report both
            // kinds of error.
            Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(dataObj);
            for (ConstraintViolation<Object> violation : violations) {
                // The violation's property path is matched to the title of the same name to report
                // its message key; when no title matches, the raw path is reported instead.
                String field = titles(templateItem.getTitleGroupList())
                    .filter(title -> title.getTitleName().equals(violation.getPropertyPath().toString()))
                    .map(TemplateTitle::getTitleMsgKey).findFirst().orElse(violation.getPropertyPath().toString());
                TemplateImportAndExportUtils.fillUIErrors(new UIErrorParams(field, INVALID_VALUE,
                    templateItem.getItemMsgKey(), locale, row.getRowNum()), errors);
            }
            // Errors on a row skip only that row; later rows are still checked and stored.
            if (violations.isEmpty() && empty.isEmpty()) {
                PersistUtils.getGenericDao().persist(dataObj);
            }
        }
    }

    private static boolean isEmpty(Object dataObj, TemplateTitle title) {
        try {
            // Objects.toString turns a null property into "", so null and empty text count alike;
            // a property that cannot be read counts as filled.
            return Objects.toString(PropertyUtils.getProperty(dataObj, title.getTitleName()), "").isEmpty();
        } catch (ReflectiveOperationException e) {
            LOGGER.error("cannot read {}", title.getTitleName(), e);
            return false;
        }
    }

    private static Stream<TemplateTitle> titles(List<TemplateTitleGroup> groups) {
        // Only groups without subgroups give their title lists; a group that has subgroups is
        // walked recursively, and its own title list is not read.
        return groups.stream().flatMap(group -> group.isHaveSubGroup() ? titles(group.getSubGroupList())
            : group.getTitleList().stream());
    }
}
