/*
 * Checks EMS access end to end: the test takes the single EMS id that EmsConnectorFactory lists
 * and creates an MD on that EMS, then an MA inside it, then a MEP inside both. It then reads the
 * whole tree back for the NE and checks the EMS info and device-type lookups. The steps must run
 * in this order because each creation names what the one before it made. A second test checks that
 * an unknown EMS id fails with EMS_GET_INFO_FAIL and has no service item.
 */
package com.huawei.sqm.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.network.y1731.ems.BeanAddMEPReq;
import com.huawei.sqm.network.y1731.ems.BeanAddMEPRsp;
import com.huawei.sqm.network.y1731.ems.BeanCreateMAReq;
import com.huawei.sqm.network.y1731.ems.BeanCreateMARsp;
import com.huawei.sqm.network.y1731.ems.BeanCreateMDReq;
import com.huawei.sqm.network.y1731.ems.BeanCreateMDRsp;
import com.huawei.sqm.network.y1731.ems.BeanGetEthOamByNeRsp;
import com.huawei.sqm.network.y1731.ems.MABase;
import com.huawei.sqm.network.y1731.ems.MAModel;
import com.huawei.sqm.network.y1731.ems.MDBase;
import com.huawei.sqm.network.y1731.ems.MDModel;
import com.huawei.sqm.network.y1731.ems.MEPModel;
import com.huawei.sqm.platform.ems.EmsConnector;
import com.huawei.sqm.platform.ems.EmsConnectorFactory;
import com.huawei.sqm.platform.ems.EmsDevTypeMgr;
import com.huawei.sqm.platform.ems.U2KInfoUtil;
import com.utraffic.cbb.ems.adapter.model.EmsInfo;

import java.util.List;

import org.apache.hc.core5.http.message.BasicNameValuePair;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * EMS access through the EMS list of the platform stand-in and the EMS HTTPS stand-in (started by AppFixture).
 */
class EmsAccessTest {
    /**
     * Path prefix for the y1731 operations; each call appends the operation name, e.g. createMD.
     */
    private static final String Y1731 = "/ems/y1731/";

    /**
     * NE id put in the FDN of every created object and sent as dev_id in the read-back, so the
     * read finds what was created.
     */
    private static final String NE = "21";

    /**
     * Port published by AppFixture in sqm.ems.port; the connector's toString and the EMS info must
     * report it.
     */
    private static int emsPort;

    @BeforeAll
    static void start() throws Exception {
        // Starts the shared program once per JVM; sqm.ems.port exists only after this call, so the
        // read below must follow it.
        AppFixture.app();
        emsPort = Integer.getInteger("sqm.ems.port");
    }

    @Test
    void createsMdMaMepOnTheEmsAndListsThem() throws Exception {
        List<Integer> ids = EmsConnectorFactory.getEmsIDs();
        // Exactly one EMS is expected in the list, so ids.get(0) is the EMS that every call below
        // goes to.
        assertEquals(1, ids.size());
        EmsConnector ems = EmsConnectorFactory.getEmsConnector(ids.get(0));
        // The connector's toString is expected to show the EMS id, host and port in this form.
        assertEquals("EmsInfo[" + ids.get(0) + ",127.0.0.1," + emsPort + "]", ems.toString());

        BeanCreateMDReq mdReq = new BeanCreateMDReq();
        MDBase md = new MDBase();
        md.getFdn().setNeID(NE);
        md.setMDName("md1");
        md.setLevel(4);
        mdReq.getMDBaseList().add(md);
        BeanCreateMDRsp mdRsp = ems.post(Y1731 + "createMD", mdReq, BeanCreateMDRsp.class);
        // The whole response must report result 0, and each MD in the reply must report success.
        assertEquals(0, mdRsp.getoRetrun().getResult());
        MDBase mdBack = mdRsp.getMdBaseList().get(0);
        assertTrue(mdBack.getpoReturn().isSuccess());

        BeanCreateMAReq maReq = new BeanCreateMAReq();
        maReq.getMaBaseList().add(ma("md1", "ma1"));
        BeanCreateMARsp maRsp = ems.post(Y1731 + "createMA", maReq, BeanCreateMARsp.class);
        MABase maBack = maRsp.getMaBaseList().get(0);
        assertTrue(maBack.getpoReturn().isSuccess());
        // The MA request names its MD only by name; the EMS must resolve md1 to the same MD id it
        // returned when creating it.
        assertEquals(mdBack.getMDID(), maBack.getiMDID());

        BeanAddMEPReq mepReq = new BeanAddMEPReq();
        MEPModel mep = new MEPModel();
        mep.getOBase().getFdn().setNeID(NE);
        mep.getOBase().setStrMDName("md1");
        mep.getOBase().setStrMAName("ma1");
        // MP id 11 is checked again in the MEP list of the read-back.
        mep.getOBase().setiMPID(11);
        mepReq.getMepModeList().add(mep);
        BeanAddMEPRsp mepRsp = ems.post(Y1731 + "addMEP", mepReq, BeanAddMEPRsp.class);
        assertEquals(0, mepRsp.getoReturn().getResult());

        // One read per NE returns each MD with its MAs and their MEPs, so the three creations are
        // checked together as a tree.
        List<MDModel> mds = ems.get(Y1731 + "getEthOamByNe", List.of(new BasicNameValuePair("dev_id", NE)),
            BeanGetEthOamByNeRsp.class).getLstMD();
        assertEquals("md1", mds.get(0).getMDBase().getMDName());
        MAModel maModel = mds.get(0).getMAList().get(0);
        assertEquals("ma1", maModel.getBaseInfo().getStrMAName());
        assertEquals(11, maModel.getPolstMEPInfo().get(0).getOBase().getiMPID());

        // The EMS service item must be the same EMS with the same port that the connector uses.
        EmsInfo item = U2KInfoUtil.getU2KServiceItem();
        assertEquals(ids.get(0), item.getEmsID());
        assertEquals(emsPort, item.getPort());
        assertNotNull(U2KInfoUtil.getEmsService());
        // Type "switch" maps to id 2, and an unknown type falls back to
        // DEFAULT_EMS_DEV_TYPE_ID_OSS instead of failing.
        assertEquals(2, EmsDevTypeMgr.getInstance().getDevTypeID("switch"));
        assertEquals(EmsDevTypeMgr.DEFAULT_EMS_DEV_TYPE_ID_OSS, EmsDevTypeMgr.getInstance().getDevTypeID("noSuchType"));
    }

    @Test
    void unknownEms() throws Exception {
        // Id 99 is not in the EMS list, so the factory throws a ServiceException whose id is
        // EMS_GET_INFO_FAIL.
        ServiceException unknown = assertThrows(ServiceException.class, () -> EmsConnectorFactory.getEmsConnector(99));
        assertEquals(EmsConnectorFactory.EMS_GET_INFO_FAIL, unknown.getId());
        // The same unknown id gives null here rather than an exception.
        assertNull(U2KInfoUtil.getU2KServiceItemByEMSID(99));
    }

    /**
     * Builds an MA that refers to its MD by name on the test NE; the EMS resolves the name to the
     * MD id.
     */
    private static MABase ma(String mdName, String maName) {
        MABase ma = new MABase();
        ma.getFdn().setNeID(NE);
        ma.setStrMDName(mdName);
        ma.setStrMAName(maName);
        return ma;
    }
}
