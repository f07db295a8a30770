/*
 * Checks the running application's settings and localized messages against the context that
 * AppFixture starts once for the class. The settings test writes two temporary property files
 * under the OSS and app roots and points a new SqmPropertyPlaceholderConfigurer at them plus
 * etc/sqm.properties. It then reads the values back through the configurer's static lookup and
 * through FileProperties, and finally makes the context's own configurer publish its settings
 * again. The message test resolves keys in English and Chinese through SpringUtils and
 * ResourceUtil, and checks how OperationResult, ResOperResult and ProxyResult carry the arguments
 * that fill those messages.
 */
package com.huawei.sqm.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.SqmPropertyPlaceholderConfigurer;
import com.huawei.sqm.common.EnumCyclePolicyStatus;
import com.huawei.sqm.common.EnumTestResultState;
import com.huawei.sqm.common.IArgListable;
import com.huawei.sqm.common.OperationResult;
import com.huawei.sqm.common.ProxyResult;
import com.huawei.sqm.common.ResOperResult;
import com.huawei.sqm.common.TestResult;
import com.huawei.sqm.network.result.IcmpJitterTestResult;
import com.huawei.sqm.util.FileProperties;
import com.huawei.sqm.util.I18nUtils;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.SqmPropertyUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * Settings and messages (with the messages of operation results) through the start's context and files.
 */
class SettingsAndMessagesTest {
    /**
     * Started context shared by both tests; its configurer bean is used to restore the published
     * settings after the settings test replaces them.
     */
    private static SqmApplication app;

    @BeforeAll
    static void start() throws Exception {
        app = AppFixture.app();
    }

    @Test
    void settingsFromTheStartAndFromOssAppAndRelativePaths() throws Exception {
        assertTrue(SqmPropertyUtils.isLocalSystem());
        assertEquals("ipran", SqmPropertyUtils.getTopoType());
        assertEquals(1000, SqmPropertyUtils.getMaxImportNum());
        assertEquals(1, SqmPropertyUtils.getIntProp("minDeployID", 0));
        // The int expectation is widened to long, so this compares the long read of maxDeployID
        // with 2147483647.
        assertEquals(Integer.MAX_VALUE, SqmPropertyUtils.getLongProp("maxDeployID", 0L));
        // A key absent from every loaded source yields the caller's default.
        assertEquals(0.5, SqmPropertyUtils.getDoubleProp("noSuchSetting", 0.5));
        // The value comes back as written; the relative path is not resolved against any root
        // here.
        assertEquals("etc/dbinfo.json", SqmPropertyUtils.getPropertyValue("dbInfoFile"));

        // These locations line up with the "oss:/etc/..." and "app:/tmp/..." entries given to the
        // configurer below.
        Path ossFile = Paths.get(DefaultEnvUtil.getOssRoot(), "etc", "settings-test.properties");
        Path appFile = Paths.get(DefaultEnvUtil.getAppRoot(), "tmp", "settings-test.properties");
        // Only the app file's parent is created, so the OSS etc directory must already exist or
        // the first write fails.
        Files.createDirectories(appFile.getParent());
        Files.writeString(ossFile, "fromOss=oss\n5=five\n");
        Files.writeString(appFile, "fromApp=app\nn=12\nbad=x\n");
        try {
            SqmPropertyPlaceholderConfigurer configurer = new SqmPropertyPlaceholderConfigurer();
            configurer.setPaths(List.of("oss:/etc/settings-test.properties", "app:/tmp/settings-test.properties",
                "etc/sqm.properties"));
            // Loading happens here: the empty bean factory is only the required argument, and
            // afterwards keys from all three sources answer through getContextProperty.
            configurer.postProcessBeanFactory(new DefaultListableBeanFactory());
            assertEquals("oss", SqmPropertyPlaceholderConfigurer.getContextProperty("fromOss"));
            assertEquals("app", SqmPropertyPlaceholderConfigurer.getContextProperty("fromApp"));
            assertEquals("ipran", SqmPropertyPlaceholderConfigurer.getContextProperty("topoType"));
            // An unknown key gives null, while a null key gives an empty string on the next line.
            assertNull(SqmPropertyPlaceholderConfigurer.getContextProperty("noSuchSetting"));
            assertEquals("", SqmPropertyPlaceholderConfigurer.getContextProperty(null));

            // FileProperties reads the file on its own, without the configurer.
            FileProperties appProps = new FileProperties(appFile.toString());
            assertEquals(12, appProps.getInt("n", 0));
            assertEquals(7, appProps.getInt("missing", 7));
            assertEquals("dflt", appProps.getValue("missing", "dflt"));
            // The lookup key is the Integer 5, which finds the entry written as "5=five".
            assertEquals("five", new FileProperties(Files.newInputStream(ossFile)).getValue(5, "dflt"));

            // error paths: a missing file, text where a number is expected
            assertThrows(SqmException.class, () -> new FileProperties(appFile + ".missing"));
            // An unparsable value throws instead of falling back to the default: "bad=x" raises
            // NumberFormatException rather than returning 0.
            assertThrows(NumberFormatException.class, () -> appProps.getInt("bad", 0));
            // The same holds for the published settings, where topoType is "ipran".
            assertThrows(NumberFormatException.class, () -> SqmPropertyUtils.getIntProp("topoType", 0));
        } finally {
            // the start's configurer publishes its own settings again
            app.getContext().getBean(SqmPropertyPlaceholderConfigurer.class)
                .postProcessBeanFactory(new DefaultListableBeanFactory());
            // Files are removed only after the context's settings are published again.
            Files.delete(ossFile);
            Files.delete(appFile);
        }
        // After republishing, keys from the temporary files are gone, so publishing replaces the
        // previous set rather than adding to it.
        assertNull(SqmPropertyPlaceholderConfigurer.getContextProperty("fromOss"));
        assertEquals("ipran", SqmPropertyUtils.getTopoType());
    }

    @Test
    void messagesInEnglishAndChineseWithResultArgs() {
        // Template with three arguments (name, row, detail); the English form gives "Name, row 3:
        // bad".
        String fill = "templateProcess.promptInfo.templateFillWrong";
        assertEquals("Name, row 3: bad", SpringUtils.resolveMessage(fill, Locale.ENGLISH, "Name", 3, "bad"));
        assertEquals("Name，第3行：bad", SpringUtils.resolveMessage(fill, Locale.CHINESE, "Name", 3, "bad"));
        // The locale-less overload uses the LocaleContextHolder locale; resetting it in finally
        // keeps Chinese from leaking into later resolutions.
        LocaleContextHolder.setLocale(Locale.CHINESE);
        try {
            assertEquals("获取EMS信息失败。", SpringUtils.resolveMessage("com.sqm.ems.getinfofail"));
        } finally {
            LocaleContextHolder.resetLocaleContext();
        }
        // The parts are joined with dots, and the enum contributes its name, giving the key on the
        // next line.
        String status = I18nUtils.composeKey("template", "cycleTestPolicy", "status", EnumCyclePolicyStatus.RUNNING);
        assertEquals("template.cycleTestPolicy.status.RUNNING", status);
        assertEquals("Running", ResourceUtil.getMessage(status, Locale.ENGLISH));
        assertEquals("运行", ResourceUtil.getMessage(status, Locale.CHINESE));

        // OperationResult args from an IArgListable, from a test result's values, and from a copied array
        OperationResult imported = new OperationResult(true, "useroperate.log.import_detail",
            (IArgListable) () -> new Object[] {"policy.xlsx"});
        assertEquals("Import the template policy.xlsx.",
            ResourceUtil.getMessage(imported.getMsg(), imported.getArgs(), Locale.ENGLISH));
        assertEquals("导入模板policy.xlsx。", ResourceUtil.getMessage(imported.getMsg(), imported.getArgs(), Locale.CHINESE));
        TestResult result = new IcmpJitterTestResult();
        result.setTestId(7);
        result.setResultState(EnumTestResultState.FAILED);
        // Arguments are 7, null and FAILED; the null fills the row slot with nothing, giving "7,
        // row : FAILED", and the 7 is later read back as the String "7".
        OperationResult failed = new OperationResult(false, fill, result.getTestId(), null, result.getResultState());
        assertEquals("7, row : FAILED", SpringUtils.resolveMessage(failed.getMsg(), Locale.ENGLISH,
            (Object[]) failed.getArgs()));
        String[] args = {"a"};
        OperationResult copied = new OperationResult(false, fill, args);
        args[0] = "changed";
        // The result keeps its own array, so changing args[0] to "changed" after construction
        // leaves "a" in place.
        assertEquals("a", copied.getArgs()[0]);

        // ResOperResult per object, its Pair view and JSON; ProxyResult
        ResOperResult<String> results = new ResOperResult<>();
        // A list of objects records one entry per object, so ne1 and ne2 each get a success and
        // the total with ne3 is three.
        results.addResult(List.of("ne1", "ne2"), true, "useroperate.log.export_detail", "t");
        results.addResult("ne3", failed);
        // The overall result fails as soon as one object's result fails, here ne3's.
        assertFalse(results.isSuccess());
        assertTrue(results.isSuccess("ne1"));
        assertFalse(results.isSuccess("ne3"));
        assertEquals(3, results.getResObjResults().size());
        ResOperResult<String> copy = new ResOperResult<>();
        // The copy takes over the per-object entries, so ne3's failed result and its first
        // argument "7" can be looked up in it.
        copy.setResObjResults(results.getResObjResults());
        assertEquals("7", copy.getResult("ne3").getArgs()[0]);
        // toString gives JSON in which each object is the "first" field of a pair; the full string
        // is the failure message.
        assertTrue(results.toString().contains("\"first\":\"ne3\""), results.toString());
        ProxyResult<String, Integer> proxy = new ProxyResult<>();
        proxy.addRspResults(List.of(1, 2));
        // A null batch adds nothing, so the list stays [1, 2].
        proxy.addRspResults(null);
        assertEquals(List.of(1, 2), proxy.getRspResults());
        // With no errors added, the proxy's error result already reports finished and successful.
        assertTrue(proxy.getProxyErrorResult().isFinish() && proxy.getProxyErrorResult().isSuccess());

        // error paths: unknown keys
        assertThrows(NoSuchMessageException.class, () -> SpringUtils.resolveMessage("no.such.key", Locale.ENGLISH));
        assertEquals("no.such.key", SpringUtils.resolveMessage("no.such.key"));
        assertEquals("no.such.key", ResourceUtil.getMessage("no.such.key", Locale.CHINESE));
        assertEquals("null", SpringUtils.resolveMessage("null"));
    }
}
