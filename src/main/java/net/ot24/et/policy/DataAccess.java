/*
 * Declares generic entity persistence: save, update and delete by object, id or where-clause;
 * lookups by id, all rows, or a where-clause with optional order and limit strings; and raw SQL
 * per entity class.
 */
package net.ot24.et.policy;

import java.util.List;

public interface DataAccess {
	public void save(Object obj);
	public void update(Object obj);
	public void deleteById(Class<?> entityClass, Object id);
	public void deleteByWhere(Class<?> entityClass, String strWhere);
	public void delete(Object obj);
	public <T> T findById(Object id, Class<T> entityClass);
	public <T> List<T> findAll(Class<T> entityClass);
	public <T> List<T> findAllByWhere(Class<T> entityClass, String strWhere);
	public <T> List<T> findAllByWhere(Class<T> entityClass, String strWhere, String orderBy);
	public <T> List<T> findAllByWhere(Class<T> entityClass, String strWhere, String orderBy, String limit);
	public void execSQL(Class entityClass, String sql);
	
	
}
