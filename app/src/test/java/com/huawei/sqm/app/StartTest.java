package com.huawei.sqm.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.sqm.collector.snmp.ActionExecutorFactory;
import com.huawei.sqm.util.SpringUtils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The start loads the project's context, marks SpringUtils initialised and serves the template resource.
 */
class StartTest {
    @Test
    void startsContextAndServesTemplateResource() throws Exception {
        SqmApplication app = AppFixture.app();
        assertTrue(SpringUtils.isContextInitFinished());
        for (String name : new String[] {"templateConfigFactory", "templateProcessService", "messageSource",
            "importFileProcessor", "regionService", "dependencyMicroServiceCheckService", "mediationInitializer",
            "common", "snmpDistributor", "callBackTaskService", "sqmDataSource", "genericDao", "myBatisDao"}) {
            assertTrue(app.getContext().containsBean(name), name);
        }
        assertSame(SpringUtils.getBean("common"), ActionExecutorFactory.getInstance().getExecutor("anyOperation"));
        assertEquals("The data is parsed.", SpringUtils.resolveMessage("templateProcess.promptInfo.parsedData",
            Locale.ENGLISH, new Object[0]));

        HttpResponse<String> rsp = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
            URI.create("http://127.0.0.1:" + app.getPort() + "/template/export?templateName=noSuchTemplate"))
            .header("Accept-Language", "zh-CN").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(500, rsp.statusCode());
        assertTrue(rsp.body().contains("\"errorCode\":\"0000-000\""), rsp.body());
    }
}
