package com.galvonor.web.common.dao;

/**
 * <p>The common type of the DAOs of an entity type T with key type ID.</p>
 *
 * @param <T> the entity type
 * @param <ID> the key type
 */
public interface GenericDAO<T, ID> {
}
