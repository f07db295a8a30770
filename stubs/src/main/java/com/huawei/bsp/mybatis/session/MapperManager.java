/* Stand-in for the platform library's MyBatis mapper manager: mapper proxies over the DataSource registered
 * for a database name (one MyBatis Configuration per name, with the given default scripting language; each
 * mapper call runs in its own auto-committed session). */
package com.huawei.bsp.mybatis.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.scripting.LanguageDriver;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.session.SqlSessionManager;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

public class MapperManager {
    private static final Map<String, SqlSessionManager> SESSIONS = new ConcurrentHashMap<>();

    /** Makes the data source available under the database name (replacing any earlier one). */
    public static void register(String dbName, DataSource dataSource,
            Class<? extends LanguageDriver> scriptingLanguage) {
        Configuration configuration =
                new Configuration(new Environment(dbName, new JdbcTransactionFactory(), dataSource));
        configuration.setDefaultScriptingLanguage(scriptingLanguage);
        SESSIONS.put(dbName, SqlSessionManager.newInstance(new SqlSessionFactoryBuilder().build(configuration)));
    }

    public <T> T getMapper(Class<T> type, String dbName) {
        SqlSessionManager sessions = SESSIONS.get(dbName);
        if (sessions == null) {
            throw new IllegalStateException("no data source registered for database " + dbName);
        }
        Configuration configuration = sessions.getConfiguration();
        synchronized (configuration) {
            if (!configuration.hasMapper(type)) {
                configuration.addMapper(type);
            }
        }
        return sessions.getMapper(type);
    }
}
