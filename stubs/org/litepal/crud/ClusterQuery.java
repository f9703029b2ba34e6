// Stand-in for LitePal's org.litepal.crud.ClusterQuery (LitePal is not served by any registry):
// the query DataSupport.where(...) returns; order(...) takes an SQL order clause, find(...) runs it.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	private final String[] conditions;
	private String order;

	ClusterQuery(String[] conditions) {
		this.conditions = conditions;
	}

	public ClusterQuery order(String column) {
		order = column;
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.find(modelClass, conditions, order);
	}
}
