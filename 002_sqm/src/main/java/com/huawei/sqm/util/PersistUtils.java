package com.huawei.sqm.util;

import com.huawei.sqm.platform.persist.genericdao.GenericDao;

/**
 * Utils de persistencia.
 *
 */
public final class PersistUtils {


    /**
     * This stays null until initGenericDao is called, and getGenericDao returns whatever was last
     * set.
     */
    private static GenericDao dao;

    /**
     * constructor
     */
    private PersistUtils() {
        // NOOP
    }

    /**
     * inicializar dao.
     * @param daoPara GenericDao.
     */
    public static void initGenericDao(GenericDao daoPara) {
        dao = daoPara;
    }


    /**
     * @return GenericDao.
     */
    public static GenericDao getGenericDao() {
        return dao;
    }

}
