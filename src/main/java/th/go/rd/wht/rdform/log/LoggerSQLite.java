/*
 * Writes process and error records to the LOG and FILE tables of the configured SQLite database
 * and reads status and message text back. log looks up the text for an error code through
 * getErrorWarnMsg and a timestamp through getTimestamp, then inserts one LOG row; each helper
 * opens its own connection, so one log call uses up to three. The InsertProcess overloads replace
 * any FILE row for a name, and getFileStatus reads its status back.
 */
package th.go.rd.wht.rdform.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public class LoggerSQLite {

    /**
     * Used by every method only to get the database name; each call opens a fresh connection with
     * it.
     */
    static ResourcesFactory config = new ResourcesFactory("config/config.xml");

    /**
     * errCode must be non-null since equals is called on it; an empty code skips the message
     * lookup and stores an empty message.
     */
    public static int log(String errCode, String description) throws ClassNotFoundException, SQLException {
        Connection con;
        PreparedStatement st;
        con = SQLiteConnection.getConnection(config.getDBName());
        st = con.prepareStatement("INSERT INTO LOG VALUES(?, ?, ?, ?)");
        ResultSet rsError = null;
        if (!errCode.equals("")) {
            rsError = getErrorWarnMsg(errCode);
        }
        String str = "";
        int ret = 0;
        try {
            if (rsError != null) {
                // If several ERRORWARNMSG rows share the code, the last MESSAGE read wins; with
                // none, str stays empty.
                while (rsError.next()) {
                    str = rsError.getString("MESSAGE");
                }
            }
            String _date = getTimestamp();
            st.setString(1, _date);
            st.setString(2, errCode);
            st.setString(3, String.valueOf(str));
            // String.valueOf turns a null description into the text "null" rather than a SQL NULL.
            st.setString(4, String.valueOf(description));
            ret = st.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            try {
                Statement errSt = rsError.getStatement();
                Connection errCon = errSt.getConnection();
                rsError.close();
                try {
                    errSt.close();
                } finally {
                    errCon.close();
                }
            } catch (Exception exa) {
            }
            try {
                st.close();
            } catch (Exception exa) {
            }
            try {
                con.close();
            } catch (Exception exa) {
            }
        }
        return ret;
    }

    /**
     * Deletes every FILE row with this name, then inserts a fresh one holding only name and
     * status, so the value returned is the insert count, 1 on success, not the delete count.
     */
    public static int InsertProcess(String fileName, String status) throws Exception {
        Connection con = null;
        PreparedStatement st = null;
        int ret = 0;
        try {
            con = SQLiteConnection.getConnection(config.getDBName());
            st = con.prepareStatement("delete from FILE  WHERE FILENAME = ?");
            st.setString(1, String.valueOf(fileName));
            ret = st.executeUpdate();
            st.close();
            st = con.prepareStatement("insert into FILE (FILENAME,FILESTATUS) values(?, ?)");
            st.setString(1, String.valueOf(fileName));
            st.setString(2, String.valueOf(status));
            ret = st.executeUpdate();
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        } finally {
            try {
                st.close();
            } catch (Exception exa) {
            }
            try {
                con.close();
            } catch (Exception exa) {
            }
        }
        return ret;
    }

    /**
     * Same replace-by-name as the two-argument form, but also stores pathSaveSvs in FILEPARTNAME;
     * columns not listed take the table defaults.
     */
    public static int InsertProcess(String fileName, String pathSaveSvs, String status) throws Exception {
        Connection con = null;
        PreparedStatement st = null;
        int ret = 0;
        try {
            con = SQLiteConnection.getConnection(config.getDBName());
            st = con.prepareStatement("delete from FILE  WHERE FILENAME = ?");
            st.setString(1, String.valueOf(fileName));
            ret = st.executeUpdate();
            st.close();
            st = con.prepareStatement("insert into FILE (FILENAME, FILEPARTNAME, FILESTATUS) values(?, ?, ?)");
            st.setString(1, String.valueOf(fileName));
            st.setString(2, String.valueOf(pathSaveSvs));
            st.setString(3, String.valueOf(status));
            ret = st.executeUpdate();
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        } finally {
            try {
                st.close();
            } catch (Exception exa) {
            }
            try {
                con.close();
            } catch (Exception exa) {
            }
        }
        return ret;
    }

    /**
     * Returns the FILESTATUS of the last matching row, or null when the name is not in FILE.
     */
    public static String getFileStatus(String fileName) throws ClassNotFoundException, SQLException {
        Connection con = null;
        PreparedStatement st = null;
        String fileStatus = null;
        try {
            con = SQLiteConnection.getConnection(config.getDBName());
            st = con.prepareStatement("select FILESTATUS from file  WHERE FILENAME = ?");
            st.setString(1, String.valueOf(fileName));
            ResultSet resultSet;
            resultSet = st.executeQuery();
            while (resultSet.next()) {
                fileStatus = resultSet.getString("FILESTATUS");
            }
            return fileStatus;
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        } finally {
            try {
                st.close();
            } catch (Exception exa) {
            }
            try {
                con.close();
            } catch (Exception exa) {
            }
        }
    }

    /**
     * The caller owns the returned ResultSet and must close it along with its statement and
     * connection, reachable through getStatement and getConnection, as log does.
     */
    public static ResultSet getErrorWarnMsg(String code) throws ClassNotFoundException, SQLException {
        Connection con;
        ResultSet rs;
        PreparedStatement st;
        con = SQLiteConnection.getConnection(config.getDBName());
        st = con.prepareStatement("SELECT * FROM ERRORWARNMSG WHERE CODE = ?");
        st.setString(1, String.valueOf(code));
        rs = st.executeQuery();
        return rs;
    }

    /**
     * Reads local time from SQLite's strftime instead of the JVM clock, on a separate connection
     * closed before returning; gives an empty string if no row comes back.
     */
    private static String getTimestamp() throws ClassNotFoundException, SQLException {
        Connection con;
        ResultSet rs;
        Statement st;
        con = SQLiteConnection.getConnection(config.getDBName());
        st = con.createStatement();
        rs = st.executeQuery("SELECT strftime('%Y-%m-%d %H:%M:%S:%f','now','localtime') AS TS");
        String ret = "";
        while (rs.next()) {
            ret = rs.getString("TS");
        }
        try {
            rs.close();
        } catch (Exception exa) {
        }
        try {
            st.close();
        } catch (Exception exa) {
        }
        try {
            con.close();
        } catch (Exception exa) {
        }
        return ret;
    }
}
