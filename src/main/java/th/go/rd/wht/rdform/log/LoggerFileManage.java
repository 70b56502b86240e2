/*
 * Wraps the FILE table of the SQLite database named in config/config.xml in static insert, update,
 * delete and select helpers that move LoggerFileDTO fields to and from its columns. Each call
 * opens its own connection through SQLiteConnection and closes it with try-with-resources, so
 * nothing is kept between calls besides the shared config. Update, delete and selectWhere take a
 * raw SQL tail, sWhere, which is appended verbatim, so it must be empty or start with WHERE.
 */
package th.go.rd.wht.rdform.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.log.dto.LoggerFileDTO;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;

public class LoggerFileManage {
    /**
     * Loaded once at class initialisation and read on every call only for the database name.
     */
    static ResourcesFactory config = new ResourcesFactory("config/config.xml");

    public static int insert(LoggerFileDTO dto) throws ClassNotFoundException, SQLException {
        // Returns 0 with no database access when Tools.chkNull gives an empty string for the name,
        // sign or part name.
        if(Tools.chkNull(dto.getFileName()).equals("") || Tools.chkNull(dto.getFileSign()).equals("") || Tools.chkNull(dto.getFilePartName()).equals("")) return 0;
        try (Connection con = SQLiteConnection.getConnection(config.getDBName())) {
            PreparedStatement st;
            // VALUES is positional, so the FILE columns must be ordered name, part name, sign,
            // size, status to match the five bindings below.
            String sql = "INSERT INTO FILE VALUES(?, ?, ?, ?, ?)";
            st = con.prepareStatement(sql);
            st.setString(1, dto.getFileName());
            st.setString(2, dto.getFilePartName());
            st.setString(3, dto.getFileSign());
            st.setString(4, String.valueOf(dto.getFileSize()));
            st.setString(5, String.valueOf(dto.getFileStatus()));
            int ret = st.executeUpdate();
            st.close();
            return ret;
        }
    }

    public static int update(LoggerFileDTO dto, String sWhere) throws ClassNotFoundException, SQLException {
        String sqlUpdate = "";
        String sql = "";
        int ret = 0;
        // Same guard as insert; these three fields are only checked here and never written,
        // because the target rows come from sWhere alone.
        if(Tools.chkNull(dto.getFileName()).equals("") || Tools.chkNull(dto.getFileSign()).equals("") || Tools.chkNull(dto.getFilePartName()).equals("")) return 0;
        try (Connection con = SQLiteConnection.getConnection(config.getDBName())) {
            PreparedStatement st;
            boolean hasSize = !Tools.chkNull(dto.getFileSize()).equals("");
            boolean hasStatus = !Tools.chkNull(dto.getFileStatus()).equals("");
            // The SET list holds only the fields present, e.g. both present gives " FILESIZE = ?,
            // FILESTATUS = ?" with size bound at 1 and status at 2, while status alone is bound at
            // 1.
            if(hasSize) sqlUpdate = sqlUpdate + " FILESIZE = ?";
            if(hasStatus) {
                if(!sqlUpdate.equals("")) {
                    sqlUpdate = sqlUpdate + ",";
                }
                sqlUpdate = sqlUpdate + " FILESTATUS = ?";
            }
            sql = "UPDATE FILE SET " + sqlUpdate + " " + sWhere;
            st = con.prepareStatement(sql);
            // parameters are bound in the order the columns were added above
            int index = 1;
            if(hasSize) st.setString(index++, String.valueOf(dto.getFileSize()));
            if(hasStatus) st.setString(index++, String.valueOf(dto.getFileStatus()));
            ret = st.executeUpdate();
            st.close();
            return ret;
        }
    }

    public static int delete(String sWhere) throws ClassNotFoundException, SQLException {
        String sql = "";
        int ret;
        try (Connection con = SQLiteConnection.getConnection(config.getDBName())) {
            Statement st;
            st = con.createStatement();
            // An empty sWhere removes every row of FILE; the return value is the count of rows
            // removed.
            sql = "DELETE FROM FILE " + sWhere;
            ret = st.executeUpdate(sql);
            st.close();
        }
        return ret;
    }

    /**
     * Returns a list of LoggerFileDTO, empty when no row matches; every column, size and status
     * included, is read back as a string.
     */
    public static ArrayList selectWhere(String sWhere) throws SQLException, ClassNotFoundException {
        String sql = "";
        ArrayList arr = null;
        try (Connection con = SQLiteConnection.getConnection(config.getDBName())) {
            Statement st;
            ResultSet rs;
            st = con.createStatement();
            sql = "SELECT * FROM FILE " + sWhere;
            rs = st.executeQuery(sql);
            System.out.println("SQL >>" + sql);
            arr = new ArrayList();
            while (rs.next()) {
                LoggerFileDTO dto = new LoggerFileDTO();
                dto.setFileName(rs.getString("FILENAME"));
                dto.setFilePartName(rs.getString("FILEPARTNAME"));
                dto.setFileSign(rs.getString("FILESIGN"));
                dto.setFileSize(rs.getString("FILESIZE"));
                dto.setFileStatus(rs.getString("FILESTATUS"));
                arr.add(dto);
            }
            st.close();
        }
        return arr;
    }
}
