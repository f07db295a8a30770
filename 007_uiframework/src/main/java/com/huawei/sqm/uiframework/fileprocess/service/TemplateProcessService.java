package com.huawei.sqm.uiframework.fileprocess.service;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.uiframework.fileprocess.Template;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * 模板导入导出服务；具体扩展参考实现类的扩展实现
 */
@Component
public interface TemplateProcessService
{
    /**
     * 
     * @param template
     * @param request
     * @param paraMap
     * @param httpContext
     * @return [参数说明]
     */
    File exportTemplate(Template template, HttpServletRequest request, Map<String, Object> paraMap, HttpContext httpContext);
    
    /**
     * 
     * @param template
     * @param inputStream
     * @param localeTmp
     * @param context [参数说明]
     */
    void importTemplate(Template template, InputStream inputStream, Locale localeTmp,
        HttpContext context);
    
    /**
     * 获取文件上传进度最大分片数
     * @return 解析数据最大分片数
     */
    int getMaxSliceNum();
    
}
