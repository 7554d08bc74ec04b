/*
 * Serializable pair of a sort column and a direction string that cannot be changed after
 * construction. Neither value is checked.
 */
package gov.va.med.fw.util;

import java.io.Serializable;

/**
 * A sort column (a bean property name) and its direction, "asc" or "desc".
 */
public class SortElement implements Serializable {

	private static final long serialVersionUID = -5070470187389711563L;

	private String sortColumn;

	private String sortDirection;

	public SortElement(String sortColumn, String sortDirection) {
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public String getSortDirection() {
		return sortDirection;
	}

	/**
	 * Only the columns are compared, not the directions, so "name asc" and "name desc" match. A
	 * null other gives false.
	 */
	public boolean hasSameSortColumn(SortElement other) {
		return other != null && sortColumn.equals(other.getSortColumn());
	}

	public String toString() {
		// Joins column and direction with a single space, for example "name desc".
		return sortColumn + " " + sortDirection;
	}
}
