/*
 * Looks up reference data and SWC_REFDOCNO tracking rows in a local SQLite database, and builds
 * address lines for reports. Each database method opens its own connection through
 * SQLiteConnection, using the database name from the shared config, runs one query or update, and
 * closes that connection in finally, so no connection is shared between calls. Most read methods
 * print errors and return their default value, while the two SWC_REFDOCNO update methods and
 * getOnlineFlag log and rethrow. The two address builders touch no database and join only the
 * non-blank parts behind Thai labels.
 */
package th.go.rd.wht.rdform.report.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ReportFunctionService {
	
	/**
	 * Used by the SWC_REFDOCNO update methods and getOnlineFlag; the other methods print errors to
	 * System.out or a stack trace instead.
	 */
	final static Logger logger = Logger.getLogger(ReportFunctionService.class);
	/**
	 * Loaded once when the class is initialised; every database method asks it for the database
	 * name on each call.
	 */
	static ResourcesFactory config = new ResourcesFactory("config/config.xml");

	/**
	 * Returns one RdbTitleDTO per active title row, sorted by description; on any error it returns
	 * the rows read before the failure, which may be an empty list.
	 */
	public static ArrayList getTitleName(){
		ArrayList alRdbTitle = new ArrayList();	
		RdbTitleDTO rdbtitleDto = null;
		Connection con =null;
		Day today = new Day();
		today.setYearType('E');
		
		Statement stmt = null;	
		ResultSet rs = null;
		
		String sql = "";
		String sWhere = "";
		
		try
		{
			con = SQLiteConnection.getConnection(config.getDBName());
			
			sql = "Select TITLE_CODE, TAXPAYER_TYPE, DESCRIPTION from RDBTITLE  ";
			sWhere = " where INUSE = '1' order by DESCRIPTION  ";
			
			stmt = con.createStatement();
			
			rs = stmt.executeQuery(sql + sWhere);
				
			while(rs.next()){
				rdbtitleDto = new RdbTitleDTO();
				
				rdbtitleDto.setTitleCode(rs.getString("TITLE_CODE"));
				rdbtitleDto.setTaxpayerType(rs.getString("TAXPAYER_TYPE"));
				rdbtitleDto.setDescription(rs.getString("DESCRIPTION"));
				
				alRdbTitle.add(rdbtitleDto);
			}	
			
		} catch(Exception e){
			System.out.println("FunctionService Method getTitleName : Rollback Exception Error : " + e);
		} finally{
			try{
				if(con != null) {con.close();}
				if(rs != null) {rs.close();}
				if(stmt != null) {stmt.close();}
			} catch(Exception e1){
				System.out.println("FunctionService Method getTitleName : Rollback Exception Error : " + e1);
			}
		}
		
		return alRdbTitle;
	}
	
	/**
	 * Opens a connection, delegates to the overload that takes a connection, then closes it; any
	 * failure is printed and "" is returned.
	 */
	public static String getMoiName(String moiCode) throws SQLException{
		Connection con = null;
		String moiName="";
		try{
			
			con =SQLiteConnection.getConnection(config.getDBName());
			moiName=getMoiName(con,moiCode);
		
		} catch(Exception e) 
        {
            e.printStackTrace();
        } finally {
            try {
                    if(con != null) {con.close();}             
            }catch(Exception e) {
                System.out.println("GetProvinceService Method getMoiName : Exception Error : " + e);
            }
        }
	    
		return moiName;
	}
	
	/**
	 * Runs on the caller's connection and leaves it open, closing only its own statement and
	 * result set; returns "" when no row matches or the query fails.
	 */
	public static String getMoiName(Connection con, String moiCode){
		String moiName="";
		
		PreparedStatement stmt = null;	
		ResultSet rs = null;
		try{
			
			  String sql = " select moi_name from rdbmoi where moi_code = ? order by MOI_CODE, inuse asc";
			  stmt = con.prepareStatement(sql);
			  stmt.setString(1, moiCode);
            rs = stmt.executeQuery();
            // Every matching row overwrites moiName, so the last row read wins; with the ordering
            // above, that is the row with the highest INUSE value.
            while(rs.next()){
            	moiName = rs.getString("MOI_NAME");
            }
		
		} catch(Exception e) 
        {
            e.printStackTrace();
        } finally {
            try {
            		if(rs != null) {rs.close();}
            		if(stmt != null) {stmt.close();}
            }catch(Exception e) {
               
            }
        }
		
		return moiName;
	}
	
	/**
	 * Returns the DESCRIPTION for the title code, passed through Tools.chkNull; gives "" when no
	 * row matches or on error, and the last row wins if several match.
	 */
	public static String fnGetTitleName (String titleCode) throws Exception {
		String titleName = "";
		Connection con =null;
		PreparedStatement stmt = null;	
		ResultSet rs = null;
		
		try{
			con = SQLiteConnection.getConnection(config.getDBName());
			
			String sql= "Select DESCRIPTION from RDBTITLE WHERE TITLE_CODE= ?" ;
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1, titleCode);
			
			rs = stmt.executeQuery();
			
			while(rs.next()){
				titleName = Tools.chkNull(rs.getString("DESCRIPTION"));
			}
		
		} catch(Exception e) 
        {
			System.out.println("fnGetTitleName : Exception Error : " + e);
        } finally {
            try {
                    if(con != null) {con.close();}
                    if(rs != null) {rs.close();}
                    if(stmt != null) {stmt.close();}    
            }catch(Exception e) {
                
            }
        }
		
		return titleName;
	}
	
/**
 * Builds the first address line from house number, moo, building with floor and room or else
 * village, soi and yaek, in that order; for example addNo "12", mooNo "3", villageName "X", soi
 * "5" gives "12 หมู่ 3 หมู่บ้านX ซอย5". When addNo is blank the result starts with a space.
 */
public static String genFullAddress(String addNo, String mooNo, String buildName, String floorNo, String roomNo, String villageName, String soi, String yaek, String streetName, String moiCode, String postalCode) {
		
		String fullAddr = "";
		
		try{ 
		    //Address  
			if (!Tools.chkNull(addNo).equals("")) {
				fullAddr = addNo;
			}
			
			if (!Tools.chkNull(mooNo).equals("")) {
				fullAddr = fullAddr + " หมู่ " + mooNo;
			}
			
			// A building name replaces the village name
			if (!Tools.chkNull(buildName).equals("")) {
				fullAddr = fullAddr + " อาคาร" + buildName;
				// Floor and room are appended whenever a building name is present, without their
				// own blank check.
				fullAddr = fullAddr + " ชั้น " + floorNo;
				fullAddr = fullAddr + " ห้อง " + roomNo;    				
			}else if(!Tools.chkNull(villageName).equals("")) {
				fullAddr = fullAddr + " หมู่บ้าน" + villageName;    				
			}
			
			if(!Tools.chkNull(soi).equals("")) {
				fullAddr = fullAddr + " ซอย" + soi;
			}
			
			if(!Tools.chkNull(yaek).equals("")) {
				fullAddr = fullAddr + " แยก" + yaek;    				
			}
			
		}catch (Exception e) {
        	System.out.println("SVSReportDTO Method setAddress : Rollback Exception Error : " + e);
        }
		
		return fullAddr;
	}
	
	/**
	 * Builds the second address line from street, tambon or khet, amphur or khet, province and
	 * postal code; for example street "A", province "B", postal "10200" gives "ถนนA B 10200". Only
	 * the street part has no leading space.
	 */
	public static String genFullAddress2(String streetName, String tambonName, String amphurName, String provinceName, String postalCode) {
		
		String fullAddr2 = "";
		
		try{
		    //Address  
			if (!Tools.chkNull(streetName).equals("")) {     				
				fullAddr2 = fullAddr2 + "ถนน" + streetName;     				
			}    		
			if (!Tools.chkNull(tambonName).equals("")) {     				
				fullAddr2 = fullAddr2 + " ตำบล/แขวง" + tambonName;     				
			}    		
			if (!Tools.chkNull(amphurName).equals("")) {     				
				fullAddr2 = fullAddr2 + " อำเภอ/เขต" + amphurName;     				
			}    		
			if (!Tools.chkNull(provinceName).equals("")) {  
				fullAddr2 = fullAddr2 + " " + provinceName;   		
			}
			// The postal code is appended after a space with no blank check, so an empty code
			// leaves a trailing space.
			fullAddr2 = fullAddr2 + " " + postalCode; 
			
		}catch (Exception e) {
        	System.out.println("SVSReportDTO Method setAddress2 : " + e);
        }
		
		return fullAddr2;
	}
	
	/**
	 * Returns the income type description for the code and BD_ID pair, a fixed Thai fallback when
	 * no row matches, or "" on error.
	 */
	public static String getIncomeTypeDesc(double incTypeCode,  double bdId) {
		String titleName = "";
		Connection con =null;
		Statement stmt = null;	
		ResultSet rs = null;
		try{
			
			con = SQLiteConnection.getConnection(config.getDBName());
			
			// The doubles are turned into SQL text by Java's double-to-string conversion, so a
			// code of 1 appears as 1.0 in the query.
			String sql = " SELECT  INC_TYPE_DESC FROM MST_INCOME  WHERE INC_TYPE_CODE = " + incTypeCode +" AND BD_ID = " + bdId;
			
			stmt = con.createStatement();
			
			rs = stmt.executeQuery(sql);
				
			// Only the first matching row is read.
			if(rs.next()){
				titleName = rs.getString("INC_TYPE_DESC");
			}else{
				titleName = "ไม่ระบุประเภทเงินได้";	
			}
		
		} catch(Exception e) 
        {
            System.out.println("Method getIncomeTypeDesc : Rollback Exception Error : " + e);
        } finally {
            try {
                    if(con != null) {con.close();}
                    if(rs != null) {rs.close();}
                    if(stmt != null) {stmt.close();}             
            }catch(Exception e) {
            	
            }
        }
		
		return titleName;
	}
	
	/**
	 * Returns true when at least one SWC_REFDOCNO row carries this file name, and false when none
	 * does or the query fails.
	 */
	public static boolean checkSentFile(String fileName) {
		boolean hasSent = false;
		Connection con =null;
		PreparedStatement stmt = null;	
		ResultSet rs = null;
		try{
			
			con = SQLiteConnection.getConnection(config.getDBName());
			
			String sql = " SELECT * FROM SWC_REFDOCNO WHERE FILENAME = ?;";
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1, fileName);
			
			rs = stmt.executeQuery();
				
			if(rs.next()){
				hasSent = true;
			}else{
				System.out.println("***** This file never sent to WHTSVS");	
			}
		
		} catch(Exception e) 
        {
            System.out.println("Method checkSentFile : Rollback Exception Error : " + e);
        } finally {
            try {
                    if(con != null) {con.close();}
                    if(rs != null) {rs.close();}
                    if(stmt != null) {stmt.close();}             
            }catch(Exception e) {
            	
            }
        }
		
		return hasSent;
	}
	
	/**
	 * Stores the reference document number from the response on the matching SWC_REFDOCNO rows. It
	 * also marks them printed with today's date and resets CER_STAT to '0'. pndType is matched
	 * against FORM_CODE. Errors are logged and rethrown. The affected row count is not checked, so
	 * a key that matches no row updates nothing without error.
	 */
	public static void updateSwcRefdocNoData(GetRefDocNoResponseDTO svsResponseData, String fileFormat, String nid, String pndType, String taxMonth, String taxYear, String noOfSend) throws Exception {	
		Connection con = null;
		PreparedStatement stmt = null;	

		try {
			
			con = SQLiteConnection.getConnection(config.getDBName());
				
			Day today = new Day();
			// The year type is set before toString so that PRINT_DATE is written in that year
			// form.
			today.setYearType('E');
			
			String sql = " UPDATE SWC_REFDOCNO "
							+ " SET REF_DOC_NO=?"
							+ " ,PRINT_STATUS='1'"
							+ " ,PRINT_DATE=?"
							+ " ,CER_STAT='0'"
							+ " WHERE FORMAT = ?"
							+ " AND NID = ?"
							+ " AND NO_OF_SEND = ?"
							+ " AND TAX_MONTH = ?"
							+ " AND TAX_YEAR = ?"
							+ " AND FORM_CODE = ?";
			stmt = con.prepareStatement(sql);
			// A null reference number causes a NullPointerException here, which the catch logs and
			// rethrows.
			stmt.setString(1, svsResponseData.getRefDocNo().trim());
			stmt.setString(2, today.toString());
			stmt.setString(3, fileFormat);
			stmt.setString(4, nid);
			// Bound in the order of the WHERE clause, so noOfSend comes before taxMonth and
			// taxYear even though the method parameters list it last.
			stmt.setString(5, noOfSend);
			stmt.setString(6, taxMonth);
			stmt.setString(7, taxYear);
			stmt.setString(8, pndType);
			stmt.executeUpdate();
		} catch (Exception e) {
			logger.error("<< Error while updateSwcRefdocNoData >>");
			logger.error(e);
			throw e;
		} finally {
			try {
				if (con != null) {
					con.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e2) {
			}
		}
	}
	
	/**
	 * Updates only CER_STAT on rows with the same seven-column key used by updateSwcRefdocNoData;
	 * errors are logged and rethrown.
	 */
	public static void updateCerStatData(String cerStat, String fileFormat, String nid, String noOfSend, String pndType, String taxMonth, String taxYear) throws Exception {	
		Connection con = null;
		PreparedStatement stmt = null;	

		try {
			
			con = SQLiteConnection.getConnection(config.getDBName());
					
			String sql = " UPDATE SWC_REFDOCNO "
							+ " SET CER_STAT=?"
							+ " WHERE FORMAT = ?"
							+ " AND NID = ?"
							+ " AND NO_OF_SEND = ?"
							+ " AND TAX_MONTH = ?"
							+ " AND TAX_YEAR = ?"
							+ " AND FORM_CODE = ?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, cerStat);
			stmt.setString(2, fileFormat);
			stmt.setString(3, nid);
			stmt.setString(4, noOfSend);
			stmt.setString(5, taxMonth);
			stmt.setString(6, taxYear);
			stmt.setString(7, pndType);
			stmt.executeUpdate();
		} catch (Exception e) {
			System.err.println("<< Error while updateCerStatData >>");
			logger.error(e);
			throw e;
		} finally {
			try {
				if (con != null) {
					con.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e2) {
			}
		}
	}
	
	/**
	 * Returns ONLINE_FLAG from the newest row for the file, found by ordering ROWID descending and
	 * limiting the result to one row; returns false when no row exists.
	 */
	public static Boolean getOnlineFlag(String fileName) throws Exception {	
		Connection con = null;
		PreparedStatement stmt = null;	
		ResultSet rs = null;	
		Boolean onlineFlag = false;

		try {
			
			con = SQLiteConnection.getConnection(config.getDBName());
					
			String sql = " SELECT ROWID,ONLINE_FLAG FROM SWC_REFDOCNO  WHERE FILENAME = ? ORDER BY ROWID DESC;";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, fileName);
			stmt.setMaxRows(1);
			rs = stmt.executeQuery();
			if (rs.next()) {
				// getBoolean returns false for a NULL ONLINE_FLAG.
				onlineFlag = rs.getBoolean("ONLINE_FLAG");
			}else{
				// The finally block still closes the result set, statement and connection on this
				// early return.
				return onlineFlag;
			}
		} catch (Exception e) {
			System.err.println("<< Error while getOnlineFlag >>");
			logger.error(e);
			throw e;
		} finally {
			try {
				if(rs != null){rs.close();}
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e2) {
			}
		}
		
		return onlineFlag;
	}
	
}
