package com.galvonor.web.tc.view.voting.persistence;

import com.galvonor.db.connectionfactory.DBConnectionFactory;
import com.galvonor.shared.util.DBMS;
import com.galvonor.util.errorhandling.ExceptionUtils;
import com.galvonor.web.tc.view.voting.AssetDao;
import com.galvonor.web.tc.view.voting.AssetPersistenceException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * <p>
 * This abstract DAO implementation contains basic functions to access the DBMS.
 * </p>
 * <p>
 * <strong>Thread Safety: </strong>; This class is thread safe, because it contains only immutable properties.
 * </p>
 */
public abstract class BaseAssetDao implements AssetDao {

    /**
     * <p>
     * The DB connection factory.
     * </p>
     * <p>
     * It is initialized in the constructor and is never null. getConnection() does not use it.
     * </p>
     */
    private final DBConnectionFactory connectionFactory;

    /**
     * <p>
     * The connection name.
     * </p>
     * <p>
     * It is initialized in the constructor and may be null, but is never empty. getConnection() does not use it.
     * </p>
     */
    private final String connectionName;

    /**
     * <p>
     * Constructs an instance of this class with given connection factory.
     * </p>
     * @param connectionFactory the DBConnectionFactory to use to create connection
     * @param connectionName the connection name
     * @throws NullPointerException if connectionFactory is null
     * @throws IllegalArgumentException if connectionName is empty string
     */
    protected BaseAssetDao(DBConnectionFactory connectionFactory, String connectionName) {
        ExceptionUtils.checkNull(connectionFactory, null, null, "parameter connectionFactory must not be null");
        // A null name is accepted. Only a name that is empty after trimming, such as "   ", is
        // rejected.
        if (connectionName != null && (connectionName.trim().length() == 0)) {
            throw new IllegalArgumentException("parameter connectionName must not be empty");
        }

        // Both values are kept, but getConnection ignores them and always asks DBMS for the Truveo
        // data source.
        this.connectionFactory = connectionFactory;
        this.connectionName = connectionName;
    }

    /**
     * <p>
     * Gets a new connection to the Truveo data source.
     * </p>
     * @return a connection to persistence
     * @throws AssetPersistenceException if the connection cannot be obtained.
     */
    protected Connection getConnection() throws AssetPersistenceException {
        try {
        	return DBMS.getConnection(DBMS.TRUVEO_DATASOURCE_NAME);
        } catch (Exception e) {
            // Every exception, including runtime ones, is wrapped, so callers only have to handle
            // AssetPersistenceException.
            throw new AssetPersistenceException("Errors occur while retrieving connection", e);
        }
    }

    /**
     * <p>
     * Closes the given connection.
     * </p>
     * @param connection the connection to close
     * @throws NullPointerException if connection is null
     */
    protected void releaseConnection(Connection connection) {
        // Per the contract, null is rejected with NullPointerException before close is attempted.
        ExceptionUtils.checkNull(connection, null, null, "parameter connection must not be null");

        try {
            // A SQLException from close is swallowed, so releasing a connection never throws for
            // that reason. This makes the call usable in a finally block.
            connection.close();
        } catch (SQLException e) {
            // ignore
        }
    }
}
