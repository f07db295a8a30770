package com.huawei.sqm.app;

import com.sqm.standin.ems.EmsStandInServer;
import com.sqm.standin.ne.NeStandInAgent;
import com.sqm.standin.platform.PlatformStandInServer;

/**
 * One start per test JVM: the stand-ins on free ports of 127.0.0.1 (their ports set as the settings
 * the program reads; the EMS stand-in's collector gateway on sqm.collector.port, 9090), then the
 * program itself. The mediation registry is JVM-wide, so the context is loaded once and shared by
 * every test class.
 */
final class AppFixture {
    private static SqmApplication app;

    private AppFixture() {
    }

    static synchronized SqmApplication app() throws Exception {
        if (app == null) {
            System.setProperty("sqm.ne.port", String.valueOf(NeStandInAgent.start(0)));
            System.setProperty("sqm.ems.port", String.valueOf(EmsStandInServer.start(0)));
            System.setProperty("sqm.platform.url", "http://127.0.0.1:" + PlatformStandInServer.start(0));
            app = SqmApplication.start(0);
        }
        return app;
    }
}
