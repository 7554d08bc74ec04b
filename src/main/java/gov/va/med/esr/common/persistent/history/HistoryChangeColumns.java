/*
 * Holds the settings for one history table (table name, watched columns, key columns and a where
 * clause) and turns them into SQL that lists the times when any watched column changed. The
 * include and exclude setters split comma-separated names, trim them, drop blanks and upper-case
 * them. Key column names default from the table name when not set. getHistoryChangeTimesSqlQuery
 * fills a fixed query template from these settings once and caches the result, so every setter it
 * reads must be called before its first use.
 */
package gov.va.med.esr.common.persistent.history;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.lang.Validate;

public class HistoryChangeColumns {

    String table;
    HashSet includeColumnList;
    HashSet excludeColumnList = new HashSet();
    String partitionKey;
    String primaryKey;
    String whereClause;
    /**
     * This holds the SQL cached by getHistoryChangeTimesSqlQuery; it is null until first built and
     * no setter resets it.
     */
    String historyChangeTimesSqlQuery;

    public HashSet getIncludeColumnList() {
        return includeColumnList;
    }

    /**
     * This replaces any earlier include set. For " a, ,b" the tokens are " a", " " and "b"; the
     * blank one is dropped, giving {A, B}.
     */
    public void setIncludeColumns(String columns) {
        includeColumnList = new HashSet();
        StringTokenizer columnTokenizer = new StringTokenizer(columns, ",");
        while (columnTokenizer.hasMoreTokens()) {
            String changeColumn = (String) columnTokenizer.nextToken();
            if (changeColumn != null) {
                changeColumn = changeColumn.trim();
                if (changeColumn.equals("")) {
                    changeColumn = null;
                }
            }
            if (changeColumn == null) {
                // Empty, skip it
                continue;
            }
            includeColumnList.add(changeColumn.toUpperCase());
        }
        // Input with no usable names, such as "" or ",", fails with IllegalArgumentException from
        // Validate.notEmpty.
        if (includeColumnList.size() == 0) {
            Validate.notEmpty(includeColumnList, "Empty include column list not allowed");
        }
    }

    public void setIncludeColumnList(HashSet includeColumnList) {
        this.includeColumnList = includeColumnList;
    }

    /**
     * Determines whether the include columns list has been configured.
     * @return true if there is an include list, false otherwise.
     */
    public boolean isIncludeColumnsSet() {
        if (includeColumnList != null && includeColumnList.size() > 0) {
            return true;
        }
        return false;
    }

    public HashSet getExcludeColumnList() {
        return excludeColumnList;
    }

    /**
     * Unlike setIncludeColumns, this adds to the existing exclude set, which starts empty, so
     * repeated calls accumulate names.
     */
    public void setExcludeColumns(String columns) {
        StringTokenizer columnTokenizer = new StringTokenizer(columns, ",");
        while (columnTokenizer.hasMoreTokens()) {
            String changeColumn = (String) columnTokenizer.nextToken();
            if (changeColumn != null) {
                changeColumn = changeColumn.trim();
                if (changeColumn.equals("")) {
                    changeColumn = null;
                }
            }
            if (changeColumn == null) {
                // Empty, skip it
                continue;
            }
            excludeColumnList.add(changeColumn.toUpperCase());
        }
        // This fails only when the set is still empty after parsing, so a blank string is accepted
        // if earlier calls already added names.
        if (excludeColumnList.size() == 0) {
            Validate.notEmpty(excludeColumnList, "Empty exclude column list not allowed");
        }
    }

    public String getPartitionKey() {
        if (partitionKey == null) {
            // The last two characters of the table name are dropped: table "ABC_H" gives "ABC" +
            // "_ID" = "ABC_ID". The table must be set and at least two characters long, and the
            // result is kept for later calls.
            partitionKey = table.substring(0, table.length() - 2) + "_ID";
            partitionKey = partitionKey.toUpperCase();
        }
        return partitionKey;
    }

    public void setPartitionKey(String partitionKey) {
        // The value is upper-cased like the derived default; null leaves the key to be derived on
        // the next get.
        if (partitionKey != null)
            partitionKey = partitionKey.toUpperCase();
        this.partitionKey = partitionKey;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            // Unlike the partition key, the whole table name is kept: "ABC_H" gives "ABC_H_ID".
            primaryKey = table + "_ID";
            primaryKey = primaryKey.toUpperCase();
        }
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        if (primaryKey != null) {
            primaryKey = primaryKey.toUpperCase();
        }
        this.primaryKey = primaryKey;
    }

    /**
     * @return  sql query to retrieve change times
     */
    String getHistoryChangeTimesSqlQuery() {
        // The cached string is returned, so later changes to the table, columns or where clause
        // are not reflected in it.
        if (historyChangeTimesSqlQuery != null) {
            return historyChangeTimesSqlQuery;
        }
        // The :name placeholders are filled by plain text substitution below, not by JDBC binding.
        // The first branch picks modified dates where a watched column differs from the older row
        // before it. The two union branches add each partition's earliest date and the latest date
        // among its delete rows.
        final String sqlStr = "SELECT :modifiedDate from (SELECT :modifiedDate, :changeColumns, :leadChangeColumns from (SELECT max(:primaryKey), :partitionKey, :modifiedDate, :renamedChangeColumns from :historyTable :whereClause group by :partitionKey, :modifiedDate, :groupByColumns)) where  :changeWhereClause union all  select min(:modifiedDate) from :historyTable :whereClause group by :partitionKey union all  select max(:modifiedDate) from :historyTable :deleteWhereClause group by :partitionKey";

        StringBuffer renamedChangeColumns = new StringBuffer();
        StringBuffer groupByColumns = new StringBuffer();
        StringBuffer changeColumns = new StringBuffer();
        StringBuffer leadChangeColumns = new StringBuffer();
        StringBuffer changeWhereClause = new StringBuffer();

        // The include set is iterated in HashSet order, so the col_N numbering does not follow the
        // order in which the names were configured.
        Iterator iter = includeColumnList.iterator();
        int colCount = 0;
        while (iter.hasNext()) {
            String changeColumn = (String) iter.next();
            if (changeColumn != null) {
                changeColumn = changeColumn.trim();
                if (changeColumn.equals("")) {
                    changeColumn = null;
                }
            }
            if (changeColumn != null) {
                // colCount grows only for usable names, so col_N numbers have no gaps, and a
                // separator goes before every entry except the first.
                if (++colCount != 1) {
                    renamedChangeColumns.append(", ");
                }
                renamedChangeColumns.append(changeColumn);
                renamedChangeColumns.append(" as col_");
                renamedChangeColumns.append(colCount);

                if (colCount != 1) {
                    groupByColumns.append(", ");
                }
                groupByColumns.append(changeColumn);

                if (colCount != 1) {
                    changeColumns.append(", ");
                }

                changeColumns.append("col_");
                changeColumns.append(colCount);

                if (colCount != 1) {
                    leadChangeColumns.append(", ");
                }

                // For columns A and B in partition P this yields "lead(col_1, 1, null)
                // over(partition by P order by record_modified_date desc) as p_col_1, ...";
                // because dates are descending, lead reads the next older row of the same
                // partition.
                leadChangeColumns.append("lead(");
                leadChangeColumns.append("col_");
                leadChangeColumns.append(colCount);
                leadChangeColumns.append(", 1, null) over(partition by ");
                leadChangeColumns.append(getPartitionKey());
                leadChangeColumns.append(" order by record_modified_date desc)");
                leadChangeColumns.append(" as p_col_");
                leadChangeColumns.append(colCount);
            }

            // The terms for each column are ORed together, so a row qualifies when any watched
            // column changed.
            if (colCount != 1) {
                changeWhereClause.append(" OR ");
            }

            changeWhereClause.append("col_");
            changeWhereClause.append(colCount);
            changeWhereClause.append(" != ");
            changeWhereClause.append("p_col_");
            changeWhereClause.append(colCount);

            // In SQL a comparison with null is never true, so != alone misses a change to or from
            // null; these two terms catch both cases.
            changeWhereClause.append(" OR (");
            changeWhereClause.append("col_");
            changeWhereClause.append(colCount);
            changeWhereClause.append(" is null and ");
            changeWhereClause.append("p_col_");
            changeWhereClause.append(colCount);
            changeWhereClause.append(" is not null)");

            changeWhereClause.append(" OR (");
            changeWhereClause.append("col_");
            changeWhereClause.append(colCount);
            changeWhereClause.append(" is not null and ");
            changeWhereClause.append("p_col_");
            changeWhereClause.append(colCount);
            changeWhereClause.append(" is null)");

        }

        // This starts from the configured where clause and narrows it to delete transactions for
        // the last union branch.
        StringBuffer deleteWhereClause = new StringBuffer().append(whereClause).append(" and transaction_type_code = 'D'");

        // No token occurs inside another, so the order of replacement does not matter. replaceAll
        // reads each value as a regex replacement, so a '$' or '\' in a configured name or where
        // clause would be taken as a group reference or escape.
        String sqlStr1 = sqlStr.replaceAll(":modifiedDate", "record_modified_date");
        sqlStr1 = sqlStr1.replaceAll(":primaryKey", getPrimaryKey());
        sqlStr1 = sqlStr1.replaceAll(":partitionKey", getPartitionKey());
        sqlStr1 = sqlStr1.replaceAll(":historyTable", getTable());
        sqlStr1 = sqlStr1.replaceAll(":whereClause", getWhereClause());
        sqlStr1 = sqlStr1.replaceAll(":changeColumns", changeColumns.toString());
        sqlStr1 = sqlStr1.replaceAll(":leadChangeColumns", leadChangeColumns.toString());
        sqlStr1 = sqlStr1.replaceAll(":renamedChangeColumns", renamedChangeColumns.toString());
        sqlStr1 = sqlStr1.replaceAll(":groupByColumns", groupByColumns.toString());
        sqlStr1 = sqlStr1.replaceAll(":changeWhereClause", changeWhereClause.toString());
        sqlStr1 = sqlStr1.replaceAll(":deleteWhereClause", deleteWhereClause.toString());

        // The filled query is cached, so later calls skip the rebuild.
        historyChangeTimesSqlQuery = sqlStr1;
        return historyChangeTimesSqlQuery;
    } // getHistoryChangeTimesSqlQuery

} // class
