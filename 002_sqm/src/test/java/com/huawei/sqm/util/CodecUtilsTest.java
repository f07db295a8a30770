/*
 * Checks that CodecUtils escapes only the listed characters as HTML entities and decodes them
 * back, and that RequestUtils falls back to the locale set in ResourceUtil when the request is
 * null.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class CodecUtilsTest {
    @Test
    void entitiesRoundTrip() {
        String enc = CodecUtils.encode("<a href='x'>1+1;</a>", '<', '>', '\'', '+', ';');
        assertEquals("&lt;a href=&#39;x&#39;&gt;1&#43;1&#59;&lt;/a&gt;", enc);
        assertEquals("<a href='x'>1+1;</a>", CodecUtils.decode(enc));
        // The ampersand is escaped only when listed, so a list without it leaves the text as it
        // is.
        assertEquals("a&b", CodecUtils.encode("a&b", 'x'));
        // Escaping the ampersands of existing entities and decoding once yields the entities
        // again, not the characters they name.
        assertEquals("&quot;&#39;", CodecUtils.decode(CodecUtils.encode("&quot;&#39;", '&')));
        // null encodes to an empty string.
        assertEquals("", CodecUtils.encode(null));
    }

    @Test
    void requestLocale() {
        ResourceUtil.setRequestLocale(Locale.CHINA);
        assertTrue(RequestUtils.isChinaLocale(null));
        assertEquals("zh", RequestUtils.getStringLocal((HttpServletRequest) null));
        ResourceUtil.setRequestLocale(Locale.US);
        assertFalse(RequestUtils.isEnglishLocale(null));
        assertEquals("en", RequestUtils.getStringLocal((HttpServletRequest) null));
        ResourceUtil.setRequestLocale(null);
    }
}
