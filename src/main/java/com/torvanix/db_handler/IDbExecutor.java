package com.torvanix.db_handler;

import java.util.List;

/**
 * Insert, query, update and delete of one entity class's table, by example entity or by where
 * clause.
 */
public interface IDbExecutor<T> {
    long insert(T entity);

    void insert(List<T> entities);

    List<T> query(T where, String limit);

    /**
     * args fill the ? marks of whereClause in order.
     */
    List<T> query(String whereClause, String[] args, String limitSection);

    void update(T where, T entity);

    void update(String whereClause, String[] args, T entity);

    void delete(T entity);

    void delete(String whereClause, String[] args);
}
