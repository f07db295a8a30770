/*
 * Configures a DBCP pool from one named database entry: setDbName looks the name up in
 * DBInfoReader's map, then sets the username, decrypted password, JDBC URL and driver class on the
 * inherited data source.
 */
package com.huawei.sqm;

import com.huawei.sqm.util.SqmSecurityUtils;

import java.util.Map;

import org.apache.commons.dbcp2.BasicDataSource;

/**
 * Implementation of BasicDataSource, this class will read the database and
 * username information, the ciphertext password is decrypted and set to
 * Dbcp.
 * 
 */
public class SQMDataSource extends BasicDataSource {

    /**
     * Sets database information
     * 
     * @param dbName
     *            Database name
     */
    public void setDbName(String dbName) {
        Map<String, Map<String, Object>> allDbInfo = DBInfoReader.readDbInfo(null);
        Map<String, Object> dbInfo = allDbInfo.get(dbName);
        setUsername(dbInfo.get("user").toString());
        // The stored password is decrypted before it is handed to the pool.
        setPassword(String.valueOf(SqmSecurityUtils.decryptWithNoException(dbInfo.get("passwd").toString())));
        String url = String.format("jdbc:mysql://%s:%s/%s?useUnicode=true&characterEncoding=utf-8"
                + "&noAccessToProcedureBodies=true&useOldAliasMetadataBehavior=true",
                dbInfo.get("accessHost").toString(), dbInfo.get("accessPort").toString(), dbName);
        String driverClassName = "com.mysql.jdbc.Driver";
        String dbType = dbInfo.get("type").toString();
        // Only type "zenith" replaces the MySQL URL and driver, and its URL carries no database
        // name.
        if ("zenith".equals(dbType)) {
            url = String.format("jdbc:zenith:@%s:%s?useSSL=true&requireSSL=true", dbInfo.get("accessHost").toString(),
                    dbInfo.get("accessPort").toString());
            driverClassName = "com.huawei.gauss.jdbc.ZenithDriver";
        }
        setUrl(url);
        setDriverClassName(driverClassName);
    }

}
