package com.huawei.sqm.app;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.uiframework.entity.UIErrorParams;
import com.huawei.sqm.uiframework.fileprocess.ImportData;
import com.huawei.sqm.uiframework.fileprocess.ImportResult;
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
import java.util.Set;
import java.util.stream.Stream;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * The start's template service: stores each imported row of a template item that names an item class through
 * the GenericDao, after checking its constraints; a row that breaks one is reported to the client with its row
 * number (templateProcess.promptInfo.templateFillWrong) and not stored.
 */
public class SqmTemplateProcessService extends TemplateProcessServiceImpl {
    /**
     * Error text of a value that breaks a constraint of the item class.
     */
    private static final String INVALID_VALUE = "template.import.invalidValue";

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    @Override
    protected void saveImportData(TemplateItem templateItem, List<ImportData> dataList, Map<String, Object> paraMap,
        HttpContext context) {
        Locale locale = (Locale) paraMap.get("methodPara.locale");
        UIErrors errors = new UIErrors();
        for (ImportData row : dataList) {
            Object dataObj = convertImportData(templateItem, row);
            if (!validateImportData(row, dataObj, locale)) {
                continue;
            }
            Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(dataObj);
            for (ConstraintViolation<Object> violation : violations) {
                String field = titles(templateItem.getTitleGroupList())
                    .filter(title -> title.getTitleName().equals(violation.getPropertyPath().toString()))
                    .map(TemplateTitle::getTitleMsgKey).findFirst().orElse(violation.getPropertyPath().toString());
                TemplateImportAndExportUtils.fillUIErrors(new UIErrorParams(field, INVALID_VALUE,
                    templateItem.getItemMsgKey(), locale, row.getRowNum()), errors);
            }
            if (violations.isEmpty()) {
                PersistUtils.getGenericDao().persist(dataObj);
            }
        }
        ImportResult importResult = (ImportResult) paraMap.get("methodPara.importResult");
        if (importResult != null) {
            importResult.addMsgInfo(errors, locale);
        }
    }

    private static Stream<TemplateTitle> titles(List<TemplateTitleGroup> groups) {
        return groups.stream().flatMap(group -> group.isHaveSubGroup() ? titles(group.getSubGroupList())
            : group.getTitleList().stream());
    }
}
