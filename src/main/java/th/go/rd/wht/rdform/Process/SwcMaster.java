/*
 * Reads every row of the SWC_MASTER_FILE table from the SQLite database named in config/config.xml
 * and prints the selected column values to standard output. A single main method opens the
 * connection, runs the query, walks the result set and closes resources in its finally block. Any
 * exception during this is printed rather than rethrown.
 */
package th.go.rd.wht.rdform.Process;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public class SwcMaster {

	public static void main(String[] args) {
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		//  Initial JDBC variable
		 Connection con = null;
		 Statement stmt = null;
		 ResultSet rs = null;
		 String sql = "";
		
		 try {
			 	// The database name comes from the config file, so a wrong name or path there
			 	// surfaces as an exception caught below.
			 	con = SQLiteConnection.getConnection(config.getDBName());
				
				sql = "Select * from SWC_MASTER_FILE";
				stmt = con.createStatement();
				rs = stmt.executeQuery(sql);				
				// Each row prints 21 columns, one value per line, with no separator between rows;
				// a null column prints as the text "null".
				while (rs.next()) {
					System.out.println(rs.getString("nid"));
					System.out.println(rs.getString("tin"));
					System.out.println(rs.getString("branch_no"));
					System.out.println(rs.getString("dept_name"));
					System.out.println(rs.getString("title"));
					System.out.println(rs.getString("first_name"));
					System.out.println(rs.getString("sur_name"));
					System.out.println(rs.getString("build_name"));
					System.out.println(rs.getString("room_no"));
					System.out.println(rs.getString("floor_no"));
					System.out.println(rs.getString("village_name"));
					System.out.println(rs.getString("add_no"));
					System.out.println(rs.getString("moo_no"));
					System.out.println(rs.getString("soi"));
					System.out.println(rs.getString("street_name"));
					System.out.println(rs.getString("moi_name"));
					System.out.println(rs.getString("tambol"));
					System.out.println(rs.getString("amphur"));
					System.out.println(rs.getString("province"));
					System.out.println(rs.getString("postal_code"));
					System.out.println(rs.getString("telephone"));
				} 

				  
            }catch(Exception e){
                System.out.println("Method select Swc master file : Rollback Exception Error : " + e);
            }finally{
                try{
                    // Errors while closing are swallowed, so the finally block never throws.
                    if(con != null) con.close();
                    if(stmt != null) stmt.close();
                }catch(Exception e){}
            }


	}

}
