package com.galvonor.db.connectionfactory;

/**
 * <p>A factory of database connections, handed in by the caller of the DAOs that keep one.</p>
 */
public interface DBConnectionFactory {
}
