/*
 * Registers a Java static method as an H2 stored function and implements it over plain JDBC.
 * afterPropertiesSet runs once at bean start-up on a connection of its own and binds the alias to
 * archiveControl by class name. When the function is called, H2 passes the calling connection as
 * the first argument, so the copy and the delete both run in that caller's transaction with one
 * shared cutoff.
 */
package gov.va.med.esr.common.persistent.messaging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;

/**
 * The database function ADR.Hl7_Archive_Pkg.Hl7_Archive_Control that ArchiveHL7Process calls, on
 * H2: with argument 1 it moves the message log entries transmitted more than a year ago to the
 * archive table, in the caller's transaction, and returns a status text. As a bean it creates the
 * function (H2 ignores the catalog name ADR) after the schema.
 */
public class HL7ArchiveControl implements InitializingBean {

	/**
	 * The same list drives both the INSERT and the SELECT, so source and archive columns line up
	 * by position; the archive table must hold every one of them.
	 */
	private static final String COLUMNS = "ID, VERSION, CREATEDBY, CREATEDON, MODIFIEDBY, MODIFIEDON, TRANSMISSIONDATE, PERSON_ID, VA_FACILITY_ID, TYPE_ID, STATUS_ID, CONTROLIDENTIFIER";

	/**
	 * 365 days in milliseconds, 31,536,000,000; the L keeps the product in long arithmetic, and
	 * leap days are not counted.
	 */
	private static final long RETENTION_MILLIS = 365L * 24 * 60 * 60 * 1000;

	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void afterPropertiesSet() throws SQLException {
		Connection connection = dataSource.getConnection();
		try {
			Statement statement = connection.createStatement();
			// Lets the three-part call name carrying the ADR prefix resolve to schema
			// HL7_ARCHIVE_PKG.
			statement.execute("SET IGNORE_CATALOGS TRUE");
			statement.execute("CREATE SCHEMA IF NOT EXISTS HL7_ARCHIVE_PKG");
			statement.execute("CREATE ALIAS IF NOT EXISTS HL7_ARCHIVE_PKG.HL7_ARCHIVE_CONTROL FOR '" + getClass().getName() + ".archiveControl'");
			statement.close();
		} finally {
			connection.close();
		}
	}

	/**
	 * @param mode 1 archives; any other value (0: the run was interrupted) archives nothing
	 */
	public static String archiveControl(Connection connection, int mode) throws SQLException {
		// Any mode other than 1 returns a status without touching either table.
		if (mode != 1)
			return "Nothing archived (mode " + mode + ")";
		// The cutoff is computed once and bound to both statements, so the delete removes the same
		// rows the insert copied.
		Timestamp before = new Timestamp(System.currentTimeMillis() - RETENTION_MILLIS);
		int count = update(connection, "INSERT INTO MESSAGE_LOG_ENTRY_ARCHIVE (" + COLUMNS + ") SELECT " + COLUMNS
				+ " FROM MESSAGE_LOG_ENTRY WHERE TRANSMISSIONDATE < ?", before);
		// Runs after the copy; in the other order the rows would be gone before they were
		// archived. Its count is not used.
		update(connection, "DELETE FROM MESSAGE_LOG_ENTRY WHERE TRANSMISSIONDATE < ?", before);
		// The reported count is the number of rows inserted into the archive.
		return "Archived " + count + " message log entries transmitted before " + before;
	}

	private static int update(Connection connection, String sql, Timestamp before) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		try {
			statement.setTimestamp(1, before);
			return statement.executeUpdate();
		} finally {
			statement.close();
		}
	}
}
