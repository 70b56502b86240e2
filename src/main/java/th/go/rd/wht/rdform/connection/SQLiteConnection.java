/*
 * Opens a JDBC connection to an SQLite database by loading the org.sqlite.JDBC driver and asking
 * DriverManager for the URL jdbc:sqlite:<dbName>.
 */
package th.go.rd.wht.rdform.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class SQLiteConnection {
	public static Connection getConnection(String dbName) throws ClassNotFoundException, SQLException {
		Class.forName("org.sqlite.JDBC");
		String sJdbc = "jdbc:sqlite";
		String sDbUrl = sJdbc + ":" + dbName;
		Connection con = DriverManager.getConnection(sDbUrl);
		return con;
	}
}
