package com.galvonor.shared.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * <p>Opens JDBC connections to the site's data sources. The URL, user and password of each data source name are read
 * from <code>dbms.properties</code> on the class path, as <code>NAME.url</code>, <code>NAME.user</code> and
 * <code>NAME.password</code>.</p>
 *
 * <p>Thread safety: This class is immutable and thread safe.</p>
 */
public final class DBMS {
    /**
     * <p>The name of the Truveo data source.</p>
     */
    public static final String TRUVEO_DATASOURCE_NAME = "truveo";

    /**
     * <p>The settings of the data sources.</p>
     */
    private static final Properties SETTINGS = loadSettings();

    /**
     * <p>Utility class, not to be instantiated.</p>
     */
    private DBMS() {
    }

    /**
     * <p>Opens a connection to the named data source.</p>
     *
     * @param dataSourceName the name of the data source
     * @return a new connection
     * @throws SQLException if the connection cannot be opened
     */
    public static Connection getConnection(String dataSourceName) throws SQLException {
        return DriverManager.getConnection(SETTINGS.getProperty(dataSourceName + ".url"),
                SETTINGS.getProperty(dataSourceName + ".user"), SETTINGS.getProperty(dataSourceName + ".password"));
    }

    /**
     * <p>Reads the data source settings from the class path.</p>
     *
     * @return the settings
     */
    private static Properties loadSettings() {
        Properties settings = new Properties();
        try (InputStream in = DBMS.class.getResourceAsStream("/dbms.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        return settings;
    }
}
