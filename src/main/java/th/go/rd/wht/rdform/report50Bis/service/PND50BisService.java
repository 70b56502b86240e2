/*
 * Stages withholding-tax form data in a local SQLite database and supplies lookup and formatting
 * helpers for it. Every database method opens its own connection from the database name in
 * config/config.xml, runs its SQL and closes the connection in a finally block, so no connection
 * or transaction is shared between calls. Two table families are used: PNDBIS_MAS, PNDBIS_SUM and
 * PNDBIS_DET_TAX take the PND1A, PND1AS, PND2 and PND2A beans, PND353BIS_MAS and PND353BIS_DET_TAX
 * take PND3 and PND53, and PNDBIS_DET holds payee detail rows for all of them. The insert methods
 * only append, so a caller that wants one form's data alone runs deletePND12 or deletePND353
 * first, then the master, summary, detail and detail-tax inserts. The other static helpers map
 * income type codes and month numbers to Thai text, move paid dates to the Thai year, strip
 * non-digits and load fund rows into FUND_DETAIL.
 */
package th.go.rd.wht.rdform.report50Bis.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.FundDetailBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

/**
 * Has only static members and keeps no state between calls apart from what is stored in the
 * database itself.
 */
public class PND50BisService
{
	/**
	 * Root log4j logger; it receives the reference number found by getRefDocNo and the duplicate
	 * fund warnings, while most other messages go to standard output.
	 */
	private static final Logger logger = Logger.getRootLogger();

	/**
	 * Turns a value into text for a quoted SQL literal by doubling each single quote, so O'Neil
	 * becomes O''Neil and stays inside the quotes the insert methods wrap around it. The parameter
	 * is Object, so String.valueOf turns a null into the four letters null, which is then stored
	 * as text rather than as SQL NULL.
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * Empties the PND1 and PND2 staging tables and TMP_TAX. Exceptions are printed and swallowed,
	 * so the caller cannot tell whether clearing worked, and a failure on one DELETE skips every
	 * DELETE after it.
	 */
	public static void deletePND12()
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;
				int retDel = 0;
				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
				  
				  //======= PND1 =============
				  sql =  " DELETE FROM PNDBIS_MAS ";
				  // Each DELETE has no WHERE clause, so every row goes, whatever its tax year or
				  // form type.
				  retDel = stmt.executeUpdate(sql);
				  
				  sql =  " DELETE FROM PNDBIS_DET ";
				  retDel = stmt.executeUpdate(sql);
				  
				  sql =  " DELETE FROM PNDBIS_DET_TAX ";
				  retDel = stmt.executeUpdate(sql);
				  
				  sql =  " DELETE FROM PNDBIS_SUM ";
				  retDel = stmt.executeUpdate(sql);
				  
				  // Clearing TMP_TAX here means getNidWhldFromTmpTax returns an empty list after
				  // this call until the table is filled again.
				  sql =  " DELETE FROM TMP_TAX ";
				  retDel = stmt.executeUpdate(sql); 
				  
				 					
				} catch (Exception e) {
					System.out.println("Method deletePND12 : Rollback Exception Error : "+e);
				}finally {
				    // The connection is closed before the statement; any error while closing is
				    // printed and not thrown.
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){System.out.println("Finally deletePND12 : Rollback Exception Error : "+e2);}  
				}
		 
	}
	
	/**
	 * Empties the PND3 and PND53 staging tables together with PNDBIS_DET and TMP_TAX, printing and
	 * swallowing any error as deletePND12 does. PNDBIS_DET is also the detail table of the PND1
	 * and PND2 inserts, so calling this after staging those forms removes their payee rows too.
	 */
	public static void deletePND353()
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
				  
				  sql =  " DELETE FROM PND353BIS_MAS ";
				  stmt.executeUpdate(sql);
				  
				  sql =  " DELETE FROM PNDBIS_DET ";
				  stmt.executeUpdate(sql);
				  
				  sql =  " DELETE FROM PND353BIS_DET_TAX ";
				  stmt.executeUpdate(sql);
				  
				  sql =  " DELETE FROM TMP_TAX ";
				  stmt.executeUpdate(sql); 
				  
				 					
				} catch (Exception e) {
					System.out.println("Method deletePND353 : Rollback Exception Error : "+e);
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){System.out.println("Finally deletePND353 : Rollback Exception Error : "+e2);}  
				}
	}
	
	/**
	 * Returns each distinct NID_WHLD value found in TMP_TAX, in the order the database yields
	 * them. An empty table gives an empty list, while any exception gives null, so a caller must
	 * check for null before looping.
	 */
	public static ArrayList<String> getNidWhldFromTmpTax()
	{
		ArrayList<String> tmpNidwhld = new ArrayList<String>();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			String sql = ""; 
			Connection con = null;
			Statement stmt = null;
			
			ResultSet rs = null;

			try {
					
				 con = SQLiteConnection.getConnection(config.getDBName());
				 // Get NIDW
				 sql = "select distinct NID_WHLD from TMP_TAX group by NID_WHLD ";
				 stmt = con.createStatement();
				 rs = stmt.executeQuery(sql);
				 
				 while(rs.next()) {
					 tmpNidwhld.add(rs.getString("NID_WHLD"));
				 }
						 					
			} catch (Exception e) {
				System.out.println("Method getNidWhldFromTmpTax : Rollback Exception Error : "+e);
				// Null, not an empty list, is what marks a failed read for the caller.
				tmpNidwhld = null;
			}finally {
			    try{if(con!=null)con.close();
			    if(stmt!=null)stmt.close();}catch(Exception e2){}  
			}
			
			return tmpNidwhld;
		 
	}
	
	/**
	 * Looks up the reference document number stored for a file name and tax year among rows whose
	 * print_status is '1'. Ordering by trandate descending and reading only the first row returns
	 * the most recent match. The result is an empty string both when nothing matches and when the
	 * query fails, so the caller cannot tell those two cases apart.
	 */
	public static String getRefDocNo(String fileName,String taxYear)
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		String refDocNo = "";
			String sql = ""; 
			PreparedStatement pstmt = null; 
			Connection con = null;
			ResultSet rs = null;

		   	 	
				
				try
				{
				 con = SQLiteConnection.getConnection(config.getDBName());
				 
					 // File name and tax year are bound as prepared-statement parameters, so they
					 // need no quote escaping here.
					 sql = " SELECT REF_DOC_NO FROM SWC_REFDOCNO " + 
					 	   " WHERE FILENAME = ? "+
					 	   " and (ref_doc_no is not null or ref_doc_no!='') and print_status='1' "+
						   " and tax_year=? order by trandate desc ";
									
					pstmt = con.prepareStatement(sql);
					pstmt.setString(1, fileName);
					pstmt.setString(2, taxYear);
					rs= pstmt.executeQuery();
					
					// Only the first row is read: with two matching rows, the one with the larger
					// trandate sorts first and is the one returned.
					if(rs.next()) {
			            	
			            	refDocNo = rs.getString("REF_DOC_NO");
			            	logger.info("> Reference Document Number is "+refDocNo);
			        } else {
			            	// No match is only printed; the method still returns the empty string
			            	// it started with.
			            	System.out.println("***** This file never sent to WHTSVS");
			        }

						 					
				} catch (Exception e) {
					System.out.println("Method checkSentFile : Rollback Exception Error : "+e);
				}finally {
				    try{if(con!=null)con.close();
					  if(rs!=null)rs.close();
					  if(pstmt!=null)pstmt.close();}catch(Exception e2){}  
				}
				return refDocNo;
		 
	}
	
	
	/**
	 * Writes the PND1A master bean as one PNDBIS_MAS row of 32 columns. Unlike the delete methods,
	 * it prints and then rethrows any exception, so the caller learns that the insert failed.
	 */
	public static void insertPND1AMasBis(Pnd1AMasBean pnd1aMasBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
				  //======= PND1 1A =============
				  sql = " INSERT INTO PNDBIS_MAS (TAX_YEAR, FORM_TYPE, NID, TIN, BRANCH_NO, "+
					"DEPT_NAME, TITLE_CODE, FIRST_NAME, SUR_NAME,  "+
					"BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO , "+
					"SOI, STREET_NAME, MOI_CODE, POSTAL_CODE, TELEPHONE,  "+
					"TOT_NUM, TOT_AMT, TOT_TAX, SUR_AMT, GTOT_TAX, TRANS_AMT, SENDER_NID, SENDER_BRANCH, SENDER_ROLE, BRANCH_TYPE, LTO, FORM_FLAG) "+

					"VALUES ('"+pnd1aMasBean.getTaxYear()+"'," +
					 "'"+pnd1aMasBean.getFormType()+"'," +	    		   
					 "'"+pnd1aMasBean.getNid()+"'," + 
					 "'"+pnd1aMasBean.getTin()+"'," +
					 "'"+pnd1aMasBean.getBranchNo()+"'," +
					 "'"+sqlText(pnd1aMasBean.getDeptName())+"'," +
					 "'"+sqlText(pnd1aMasBean.getTitleCode())+"'," +
					 "'"+sqlText(pnd1aMasBean.getFirstName())+"'," +
					 "'"+sqlText(pnd1aMasBean.getSurName())+"'," +
					 "'"+sqlText(pnd1aMasBean.getBuildName())+"'," +
					 "'"+sqlText(pnd1aMasBean.getVillageName())+"'," +
					 "'"+sqlText(pnd1aMasBean.getFloorNo())+"'," +
					 "'"+sqlText(pnd1aMasBean.getRoomNo())+"'," +
					 "'"+sqlText(pnd1aMasBean.getAddNo())+"'," +
					 "'"+sqlText(pnd1aMasBean.getMooNo())+"'," +
					 "'"+sqlText(pnd1aMasBean.getSoi())+"'," +
					 "'"+sqlText(pnd1aMasBean.getStreetName())+"'," +
					 "'"+pnd1aMasBean.getMoiCode()+"'," +
					 "'"+pnd1aMasBean.getPostalCode()+"'," +
					 "'"+pnd1aMasBean.getTelephone()+"'," +
					 "'"+pnd1aMasBean.getTotNum()+"'," +
					 "'"+pnd1aMasBean.getTotAmt()+"'," +					 
					 "'"+pnd1aMasBean.getTotTax()+"'," +
					 "'"+pnd1aMasBean.getSurAmt()+"'," +
					 "'"+pnd1aMasBean.getGtotTax()+"'," +
					 "'"+pnd1aMasBean.getTransAmt()+"'," +
					 "'"+pnd1aMasBean.getSenderNid()+"'," +
					 "'"+pnd1aMasBean.getSenderBranch()+"'," +
					 "'"+pnd1aMasBean.getSenderRole()+"'," +
					 "'"+pnd1aMasBean.getBranchType()+"'," +
					 "'"+pnd1aMasBean.getLto()+"'," +
					 "'"+pnd1aMasBean.getFormFlag()+"')";

				 					   	
					
				// Name and address fields pass through sqlText so apostrophes in them are escaped,
				// while codes, identifiers and amounts are joined in as their plain string form;
				// every value, numbers included, is written as a quoted string literal.
				stmt.executeUpdate(sql);
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND1AMasBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Inserts one PNDBIS_SUM row per bean, in list order, each through its own INSERT on the one
	 * Statement. An empty list inserts nothing. When one insert fails the exception is rethrown,
	 * by which time the inserts for the earlier beans have already been executed; nothing here
	 * undoes them.
	 */
	public static void insertPND1ASumBis(ArrayList<Pnd1ASumBean> arrSumBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  							 
					 //======= PND1 Sum =============
					stmt = con.createStatement();
					// The sql string is rebuilt from its first word for every bean, not appended
					// to, so each executeUpdate sends exactly one row.
					for(int i=0;i<arrSumBean.size();i++){
						Pnd1ASumBean bean = arrSumBean.get(i);
					  // Six columns, six values: income type, item count, income and tax amounts,
					  // then the bean's getRefDoc401 value as REF_DOC_NO and its reference date.
					  sql = " INSERT INTO PNDBIS_SUM (INC_TYPE_PND, NUM_ITEM, INC_AMT, TAX_AMT, REF_DOC_NO " + 
					  		",REF_DOC_DATE) VALUES ";
					  					 
						 sql += "('"+bean.getIncTypePnd1()+"'," +	    		   
		    			 "'"+bean.getNumItem()+"'," +
		    			 "'"+bean.getIncAmt()+"'," +		    				    		   
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'"+bean.getRefDoc401()+"'," +
		    			 "'"+bean.getRefDocDate()+"')";
		    			  
						 // A bad bean stops the loop here; the beans after it are never inserted.
						 stmt.executeUpdate(sql);
					}
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND1ASumBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Inserts one PNDBIS_DET payee row per bean, with SEQ_NO taken from the bean, and prints then
	 * rethrows the first failure as the summary insert does.
	 */
	public static void insertPND1ADetBis(ArrayList<Pnd1ADetBean> arrDetBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
										
					stmt = con.createStatement();
					for(int j=0;j<arrDetBean.size();j++){
						Pnd1ADetBean bean = arrDetBean.get(j);
					  // The column list names 19 columns and the VALUES tuple below supplies 19
					  // values in the same order; adding or moving a column means editing both
					  // lists in step.
					  sql = " INSERT INTO PNDBIS_DET (SEQ_NO, NID_WHLD, TIN_WHLD, BRANCH_NO_WHLD, TITLE_NAME, FNAME_WHLD, " + 
					  		  "SNAME_WHLD, BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO, SOI, STREET_NAME, " +
					  		  "TAMBON, AMPHUR, PROVINCE, POSTAL_CODE ) VALUES ";
							 // Sequence number, payee identifiers and postal code go in raw, while
							 // the title, names and each address part go through sqlText.
							 sql += "('"+bean.getSeqNo()+"'," +				    		   
		    			 "'"+bean.getNidWhld()+"'," +
		    			 "'"+bean.getTinWhld()+"'," +
		    			 "'"+bean.getBranchNoWhld()+"'," +	    		   
		    			 "'"+sqlText(bean.getTitleName())+"'," +	 
		    			 "'"+sqlText(bean.getFnameWhld())+"'," +
		    			 "'"+sqlText(bean.getSnameWhld())+"'," +
		    			 "'"+sqlText(bean.getBuildName())+"'," +		    				    		   
		    			 "'"+sqlText(bean.getVillageName())+"'," +
		    			 "'"+sqlText(bean.getFloorNo())+"'," +
		    			 "'"+sqlText(bean.getRoomNo())+"'," +
		    			 "'"+sqlText(bean.getAddNo())+"'," +
		    			 "'"+sqlText(bean.getMooNo())+"'," +
		    			 "'"+sqlText(bean.getSoi())+"'," +
		    			 "'"+sqlText(bean.getStreetName())+"'," +
		    			 "'"+sqlText(bean.getTambon())+"'," +
		    			 "'"+sqlText(bean.getAmphur())+"'," +
		    			 "'"+sqlText(bean.getProvince())+"'," +
		    			 "'"+bean.getPostalCode()+"')"; 
							  
						 // One statement per payee; the loop makes as many INSERTs as the list has
						 // beans.
						 stmt.executeUpdate(sql);
					}
					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND1ADetBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Inserts one PNDBIS_DET_TAX row per bean, carrying the bean's REF_SEQ_NO and SEQ_NO with its
	 * income type, paid date, rate, amounts and pay condition.
	 */
	public static void insertPND1ADetTaxBis(ArrayList<Pnd1ADetTaxBean> arrDetTaxBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
				  
					for(int j=0;j<arrDetTaxBean.size();j++){
						Pnd1ADetTaxBean bean = arrDetTaxBean.get(j);
					  // Paid date and tax rate are stored as whatever string form the bean's
					  // getters return; no date or number formatting is applied here.
					  sql = " INSERT INTO PNDBIS_DET_TAX (REF_SEQ_NO, SEQ_NO, INC_TYPE_PND, PAID_DATE, TAX_RATE, " + 
					  		  "PAID_AMT, TAX_AMT, PAY_CON) VALUES ";
							  
							 sql += "('"+bean.getRefSeqNo()+"'," +	    		   
		    			 "'"+bean.getSeqNo()+"'," +
		    			 "'"+bean.getIncTypePnd1()+"'," +
		    			 "'"+bean.getPaidDate()+"'," +	    		   
		    			 "'"+bean.getTaxRate()+"'," +	 
		    			 "'"+bean.getPaidAmt()+"'," +
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'"+bean.getPayCon()+"')"; 

						 // Each income line is its own statement, so the rows stored before a
						 // failure stay applied by the time the exception is rethrown.
						 stmt.executeUpdate(sql);
					}
					

					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND1ADetTaxBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Writes the PND1AS master bean into PNDBIS_MAS with the same 32 columns in the same order as
	 * insertPND1AMasBis, so master rows of both forms share one table layout.
	 */
	public static void insertPND1ASMasBis(Pnd1ASMasBean pnd1asMasBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
		  	today = new Day();
		  	today.setYearType('E');

			Connection con = null;
			Statement stmt = null;

							   	 	
			String sql = "";
				
			try
			{
		  	con = SQLiteConnection.getConnection(config.getDBName());
		  	
					//======= PND1SA =============
		  	stmt = con.createStatement();
		  	
		  	// The statement text matches insertPND1AMasBis column for column; keep the two in step
		  	// when the table changes.
		  	sql = " INSERT INTO PNDBIS_MAS (TAX_YEAR, FORM_TYPE, NID, TIN, BRANCH_NO, "+
		  			"DEPT_NAME, TITLE_CODE, FIRST_NAME, SUR_NAME,  "+
		  			"BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO , "+
		  			"SOI, STREET_NAME, MOI_CODE, POSTAL_CODE, TELEPHONE,  "+
		  			"TOT_NUM, TOT_AMT, TOT_TAX, SUR_AMT, GTOT_TAX, TRANS_AMT, SENDER_NID, SENDER_BRANCH, SENDER_ROLE, BRANCH_TYPE, LTO, FORM_FLAG) "+
		  			"VALUES ('"+pnd1asMasBean.getTaxYear()+"'," +
		  			"'"+pnd1asMasBean.getFormType()+"'," +	    		   
		  			"'"+pnd1asMasBean.getNid()+"'," + 
		  			"'"+pnd1asMasBean.getTin()+"'," +
		  			"'"+pnd1asMasBean.getBranchNo()+"'," +
		  			"'"+sqlText(pnd1asMasBean.getDeptName())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getTitleCode())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getFirstName())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getSurName())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getBuildName())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getVillageName())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getFloorNo())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getRoomNo())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getAddNo())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getMooNo())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getSoi())+"'," +
		  			"'"+sqlText(pnd1asMasBean.getStreetName())+"'," +
		  			"'"+pnd1asMasBean.getMoiCode()+"'," +
		  			"'"+pnd1asMasBean.getPostalCode()+"'," +
		  			"'"+pnd1asMasBean.getTelephone()+"'," +
		  			"'"+pnd1asMasBean.getTotNum()+"'," +
		  			"'"+pnd1asMasBean.getTotAmt()+"'," +					 
		  			"'"+pnd1asMasBean.getTotTax()+"'," +
		  			"'"+pnd1asMasBean.getSurAmt()+"'," +
		  			"'"+pnd1asMasBean.getGtotTax()+"'," +
		  			"'"+pnd1asMasBean.getTransAmt()+"'," +
		  			"'"+pnd1asMasBean.getSenderNid()+"'," +
		  			"'"+pnd1asMasBean.getSenderBranch()+"'," +
		  			"'"+pnd1asMasBean.getSenderRole()+"'," +
		  			"'"+pnd1asMasBean.getBranchType()+"'," +
		  			"'"+pnd1asMasBean.getLto()+"'," +
		  			"'"+pnd1asMasBean.getFormFlag()+"')";
						  
						 					   	
						
					// A single statement; if it fails the error is printed and then rethrown to
					// the caller.
					stmt.executeUpdate(sql);
					 					
				} catch (Exception e) {
					System.out.println("Method insertPND1ASMasBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Same per-bean PNDBIS_SUM insert as insertPND1ASumBis, applied to PND1AS summary beans, with
	 * REF_DOC_NO and REF_DOC_DATE again taken from each bean.
	 */
	public static void insertPND1ASSumBis(ArrayList<Pnd1ASSumBean> arrSumBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  							 
					 //======= PND1SA =============
				  stmt = con.createStatement();
					// Index i visits each bean once, so rows are inserted in list order.
					for(int i=0;i<arrSumBean.size();i++){
						Pnd1ASSumBean bean = arrSumBean.get(i);
					  sql = " INSERT INTO PNDBIS_SUM (INC_TYPE_PND, NUM_ITEM, INC_AMT, TAX_AMT, REF_DOC_NO " + 
					  		",REF_DOC_DATE) VALUES ";
						 sql += "('"+bean.getIncTypePnd1()+"'," +
		    			 "'"+bean.getNumItem()+"'," +
		    			 "'"+bean.getIncAmt()+"'," +	    		   
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'"+bean.getRefDoc401()+"'," +
		    			 "'"+bean.getRefDocDate()+"') "; 
					  stmt.executeUpdate(sql);
					}

				} catch (Exception e) {
					System.out.println("Method insertPND1ASSumBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND1AS payee rows to PNDBIS_DET, the detail table that every form's detail insert in
	 * this class writes to, so SEQ_NO values from different forms sit in the same table.
	 */
	public static void insertPND1ASDetBis(ArrayList<Pnd1ASDetBean> arrDetBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
					
					for(int j=0;j<arrDetBean.size();j++){
						Pnd1ASDetBean bean = arrDetBean.get(j);
					  // The 19-column list and value order match insertPND1ADetBis exactly.
					  sql = " INSERT INTO PNDBIS_DET (SEQ_NO, NID_WHLD, TIN_WHLD, BRANCH_NO_WHLD, TITLE_NAME, FNAME_WHLD, " + 
					  		  "SNAME_WHLD, BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO, SOI, STREET_NAME, " +
					  		  "TAMBON, AMPHUR, PROVINCE, POSTAL_CODE ) VALUES ";
							 sql += "('"+bean.getSeqNo()+"'," +				    		   
		    			 "'"+bean.getNidWhld()+"'," +
		    			 "'"+bean.getTinWhld()+"'," +
		    			 "'"+bean.getBranchNoWhld()+"'," +	    		   
		    			 "'"+sqlText(bean.getTitleName())+"'," +	 
		    			 "'"+sqlText(bean.getFnameWhld())+"'," +
		    			 "'"+sqlText(bean.getSnameWhld())+"'," +
		    			 "'"+sqlText(bean.getBuildName())+"'," +		    				    		   
		    			 "'"+sqlText(bean.getVillageName())+"'," +
		    			 "'"+sqlText(bean.getFloorNo())+"'," +
		    			 "'"+sqlText(bean.getRoomNo())+"'," +
		    			 "'"+sqlText(bean.getAddNo())+"'," +
		    			 "'"+sqlText(bean.getMooNo())+"'," +
		    			 "'"+sqlText(bean.getSoi())+"'," +
		    			 "'"+sqlText(bean.getStreetName())+"'," +
		    			 "'"+sqlText(bean.getTambon())+"'," +
		    			 "'"+sqlText(bean.getAmphur())+"'," +
		    			 "'"+sqlText(bean.getProvince())+"'," +
		    			 "'"+bean.getPostalCode()+"')"; 
							  
						 // Executed once per bean; an exception here skips the remaining beans and
						 // reaches the catch below.
						 stmt.executeUpdate(sql);
					}
				} catch (Exception e) {
					System.out.println("Method insertPND1ASDetBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND1AS income lines to PNDBIS_DET_TAX, one INSERT per bean, with INC_TYPE_PND taken
	 * from getIncTypePnd1 as in the PND1A version.
	 */
	public static void insertPND1ASDetTaxBis(ArrayList<Pnd1ASDetTaxBean> arrDetTaxBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  
					stmt = con.createStatement();
					for(int j=0;j<arrDetTaxBean.size();j++){
						Pnd1ASDetTaxBean bean = arrDetTaxBean.get(j);
					  // Eight columns and eight values in matching order, the same shape as the
					  // PND1A detail-tax insert.
					  sql = " INSERT INTO PNDBIS_DET_TAX (REF_SEQ_NO, SEQ_NO, INC_TYPE_PND, PAID_DATE, TAX_RATE, " + 
					  		  "PAID_AMT, TAX_AMT, PAY_CON) VALUES ";
							  
							 sql += "('"+bean.getRefSeqNo()+"'," +	    		   
		    			 "'"+bean.getSeqNo()+"'," +
		    			 "'"+bean.getIncTypePnd1()+"'," +
		    			 "'"+bean.getPaidDate()+"'," +	    		   
		    			 "'"+bean.getTaxRate()+"'," +	 
		    			 "'"+bean.getPaidAmt()+"'," +
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'"+bean.getPayCon()+"')"; 
		    			
						 stmt.executeUpdate(sql);
					}
					

					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND1ASDetTaxBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	
	/**
	 * Writes the PND2 master bean as one PNDBIS_MAS row with the shared 32-column layout; failures
	 * are printed and then rethrown.
	 */
	public static void insertPND2MasBis(Pnd2MasBean pnd2MasBean) throws Exception{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
		  	today = new Day();
		  	today.setYearType('E');

			Connection con = null;
			Statement stmt = null;

							   	 	
			String sql = "";
				
			try
			{
				con = SQLiteConnection.getConnection(config.getDBName());
				stmt = con.createStatement();
				sql = " INSERT INTO PNDBIS_MAS (TAX_YEAR, FORM_TYPE, NID, TIN, BRANCH_NO, "+
						"DEPT_NAME, TITLE_CODE, FIRST_NAME, SUR_NAME,  "+
						"BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO , "+
						"SOI, STREET_NAME, MOI_CODE, POSTAL_CODE, TELEPHONE,  "+
						"TOT_NUM, TOT_AMT, TOT_TAX, SUR_AMT, GTOT_TAX, TRANS_AMT, SENDER_NID, SENDER_BRANCH, SENDER_ROLE, BRANCH_TYPE, LTO, FORM_FLAG) "+
						"VALUES ('"+pnd2MasBean.getTaxYear()+"'," +
						"'"+pnd2MasBean.getFormType()+"'," +	    		   
						"'"+pnd2MasBean.getNid()+"'," + 
						"'"+pnd2MasBean.getTin()+"'," +
						"'"+pnd2MasBean.getBranchNo()+"'," +
						"'"+sqlText(pnd2MasBean.getDeptName())+"'," +
						"'"+sqlText(pnd2MasBean.getTitleCode())+"'," +
						"'"+sqlText(pnd2MasBean.getFirstName())+"'," +
						"'"+sqlText(pnd2MasBean.getSurName())+"'," +
						"'"+sqlText(pnd2MasBean.getBuildName())+"'," +
						"'"+sqlText(pnd2MasBean.getVillageName())+"'," +
						"'"+sqlText(pnd2MasBean.getFloorNo())+"'," +
						"'"+sqlText(pnd2MasBean.getRoomNo())+"'," +
						"'"+sqlText(pnd2MasBean.getAddNo())+"'," +
						"'"+sqlText(pnd2MasBean.getMooNo())+"'," +
						"'"+sqlText(pnd2MasBean.getSoi())+"'," +
						"'"+sqlText(pnd2MasBean.getStreetName())+"'," +
						"'"+pnd2MasBean.getMoiCode()+"'," +
						"'"+pnd2MasBean.getPostalCode()+"'," +
						"'"+pnd2MasBean.getTelephone()+"'," +
						"'"+pnd2MasBean.getTotNum()+"'," +
						"'"+pnd2MasBean.getTotAmt()+"'," +					 
						"'"+pnd2MasBean.getTotTax()+"'," +
						"'"+pnd2MasBean.getSurAmt()+"'," +
						"'"+pnd2MasBean.getGtotTax()+"'," +
						"'"+pnd2MasBean.getTransAmt()+"'," +
						"'"+pnd2MasBean.getSenderNid()+"'," +
						"'"+pnd2MasBean.getSenderBranch()+"'," +
						"'"+pnd2MasBean.getSenderRole()+"'," +
						"'"+pnd2MasBean.getBranchType()+"'," +
						"'"+pnd2MasBean.getLto()+"'," +
						"'"+pnd2MasBean.getFormFlag()+"')";
					
				// Runs the one INSERT built above; there is no loop, so each call adds exactly one
				// master row.
				stmt.executeUpdate(sql);
				
				 					
			} catch (Exception e) {
				System.out.println("Method insertPND2MasBis : Rollback Exception Error : "+e);
				throw e;
			}finally {
			    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
			}
		}

	
	/**
	 * Adds one PNDBIS_SUM row per PND2 summary bean. Unlike the PND1 summary inserts, REF_DOC_NO
	 * and REF_DOC_DATE are always written as empty strings, whatever the bean holds.
	 */
	public static void insertPND2SumBis(ArrayList<Pnd2SumBean> arrSumBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  							 
				  stmt = con.createStatement();
					for(int i=0;i<arrSumBean.size();i++){
						Pnd2SumBean bean = arrSumBean.get(i);
					  sql = " INSERT INTO PNDBIS_SUM (INC_TYPE_PND, NUM_ITEM, INC_AMT, TAX_AMT, REF_DOC_NO " + 
					  		",REF_DOC_DATE) VALUES ";
						 // The two trailing '' literals fill REF_DOC_NO and REF_DOC_DATE, keeping
						 // six values to match the six listed columns; INC_TYPE_PND comes from
						 // getIncTypePnd2.
						 sql += "('"+bean.getIncTypePnd2()+"'," +
		    			 "'"+bean.getNumItem()+"'," +
		    			 "'"+bean.getIncAmt()+"'," +	    		   
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'','') "; 
					  stmt.executeUpdate(sql);
					}

				} catch (Exception e) {
					System.out.println("Method insertPND2SumBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND2 payee rows to the shared PNDBIS_DET table with the same 19 columns and escaping as
	 * the PND1 detail inserts.
	 */
	public static void insertPND2DetBis(ArrayList<Pnd2DetBean> arrDetBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
					
					for(int j=0;j<arrDetBean.size();j++){
						Pnd2DetBean bean = arrDetBean.get(j);
					  sql = " INSERT INTO PNDBIS_DET (SEQ_NO, NID_WHLD, TIN_WHLD, BRANCH_NO_WHLD, TITLE_NAME, FNAME_WHLD, " + 
					  		  "SNAME_WHLD, BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO, SOI, STREET_NAME, " +
					  		  "TAMBON, AMPHUR, PROVINCE, POSTAL_CODE ) VALUES ";
							 sql += "('"+bean.getSeqNo()+"'," +				    		   
		    			 "'"+bean.getNidWhld()+"'," +
		    			 "'"+bean.getTinWhld()+"'," +
		    			 "'"+bean.getBranchNoWhld()+"'," +	    		   
		    			 "'"+sqlText(bean.getTitleName())+"'," +	 
		    			 "'"+sqlText(bean.getFnameWhld())+"'," +
		    			 "'"+sqlText(bean.getSnameWhld())+"'," +
		    			 "'"+sqlText(bean.getBuildName())+"'," +		    				    		   
		    			 "'"+sqlText(bean.getVillageName())+"'," +
		    			 "'"+sqlText(bean.getFloorNo())+"'," +
		    			 "'"+sqlText(bean.getRoomNo())+"'," +
		    			 "'"+sqlText(bean.getAddNo())+"'," +
		    			 "'"+sqlText(bean.getMooNo())+"'," +
		    			 "'"+sqlText(bean.getSoi())+"'," +
		    			 "'"+sqlText(bean.getStreetName())+"'," +
		    			 "'"+sqlText(bean.getTambon())+"'," +
		    			 "'"+sqlText(bean.getAmphur())+"'," +
		    			 "'"+sqlText(bean.getProvince())+"'," +
		    			 "'"+bean.getPostalCode()+"')"; 
							  
						 stmt.executeUpdate(sql);
					}
				} catch (Exception e) {
					System.out.println("Method insertPND2DetBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND2 income lines to PNDBIS_DET_TAX, one per bean, with INC_TYPE_PND filled from
	 * getIncTypePnd2.
	 */
	public static void insertPND2DetTaxBis(ArrayList<Pnd2DetTaxBean> arrDetTaxBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  
					stmt = con.createStatement();
					for(int j=0;j<arrDetTaxBean.size();j++){
						Pnd2DetTaxBean bean = arrDetTaxBean.get(j);
					  sql = " INSERT INTO PNDBIS_DET_TAX (REF_SEQ_NO, SEQ_NO, INC_TYPE_PND, PAID_DATE, TAX_RATE, " + 
					  		  "PAID_AMT, TAX_AMT, PAY_CON) VALUES ";
							  
							 // Value order follows the column list: reference sequence, sequence,
							 // income type, paid date, rate, paid amount, tax amount, pay
							 // condition.
							 sql += "('"+bean.getRefSeqNo()+"'," +	    		   
		    			 "'"+bean.getSeqNo()+"'," +
		    			 "'"+bean.getIncTypePnd2()+"'," +
		    			 "'"+bean.getPaidDate()+"'," +	    		   
		    			 "'"+bean.getTaxRate()+"'," +	 
		    			 "'"+bean.getPaidAmt()+"'," +
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'"+bean.getPayCon()+"')"; 
		    			
						 stmt.executeUpdate(sql);
					}
					

					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND2DetTaxBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Writes the PND2A master bean into PNDBIS_MAS with the same 32-column statement used for the
	 * other three PNDBIS master inserts.
	 */
	public static void insertPND2AMasBis(Pnd2AMasBean pnd2aMasBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  
				  //======= PND2Attach =============
				  stmt = con.createStatement();
				  sql = " INSERT INTO PNDBIS_MAS (TAX_YEAR, FORM_TYPE, NID, TIN, BRANCH_NO, "+
					"DEPT_NAME, TITLE_CODE, FIRST_NAME, SUR_NAME,  "+
					"BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO , "+
					"SOI, STREET_NAME, MOI_CODE, POSTAL_CODE, TELEPHONE,  "+
					"TOT_NUM, TOT_AMT, TOT_TAX, SUR_AMT, GTOT_TAX, TRANS_AMT, SENDER_NID, SENDER_BRANCH, SENDER_ROLE, BRANCH_TYPE, LTO, FORM_FLAG) "+
					"VALUES ('"+pnd2aMasBean.getTaxYear()+"',"+ 
					"'"+pnd2aMasBean.getFormType()+"'," +	    		   
					"'"+pnd2aMasBean.getNid()+"'," + 
					"'"+pnd2aMasBean.getTin()+"'," +
					"'"+pnd2aMasBean.getBranchNo()+"'," +
					"'"+sqlText(pnd2aMasBean.getDeptName())+"'," +
					"'"+sqlText(pnd2aMasBean.getTitleCode())+"'," +
					"'"+sqlText(pnd2aMasBean.getFirstName())+"'," +
					"'"+sqlText(pnd2aMasBean.getSurName())+"'," +
					"'"+sqlText(pnd2aMasBean.getBuildName())+"'," +
					"'"+sqlText(pnd2aMasBean.getVillageName())+"'," +
					"'"+sqlText(pnd2aMasBean.getFloorNo())+"'," +
					"'"+sqlText(pnd2aMasBean.getRoomNo())+"'," +
					"'"+sqlText(pnd2aMasBean.getAddNo())+"'," +
					"'"+sqlText(pnd2aMasBean.getMooNo())+"'," +
					"'"+sqlText(pnd2aMasBean.getSoi())+"'," +
					"'"+sqlText(pnd2aMasBean.getStreetName())+"'," +
					"'"+pnd2aMasBean.getMoiCode()+"'," +
					"'"+pnd2aMasBean.getPostalCode()+"'," +
					"'"+pnd2aMasBean.getTelephone()+"'," +
					"'"+pnd2aMasBean.getTotNum()+"'," +
					"'"+pnd2aMasBean.getTotAmt()+"'," +					 
					"'"+pnd2aMasBean.getTotTax()+"'," +
					"'"+pnd2aMasBean.getSurAmt()+"'," +
					"'"+pnd2aMasBean.getGtotTax()+"'," +
					"'"+pnd2aMasBean.getTransAmt()+"'," +
					"'"+pnd2aMasBean.getSenderNid()+"'," +
					"'"+pnd2aMasBean.getSenderBranch()+"'," +
					"'"+pnd2aMasBean.getSenderRole()+"'," +
					"'"+pnd2aMasBean.getBranchType()+"'," +
					"'"+pnd2aMasBean.getLto()+"'," +
					"'"+pnd2aMasBean.getFormFlag()+"')";
				 					   	
	
				// Any exception here is printed and rethrown, so a failed master insert reaches
				// the caller.
				stmt.executeUpdate(sql);
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND2AMasBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Adds one PNDBIS_SUM row per PND2A summary bean, with REF_DOC_NO and REF_DOC_DATE written as
	 * empty strings exactly as in insertPND2SumBis.
	 */
	public static void insertPND2ASumBis(ArrayList<Pnd2ASumBean> arrSumBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  							 
					 //======= PND2A =============
				  stmt = con.createStatement();
					for(int i=0;i<arrSumBean.size();i++){
						Pnd2ASumBean bean = arrSumBean.get(i);
					  sql = " INSERT INTO PNDBIS_SUM (INC_TYPE_PND, NUM_ITEM, INC_AMT, TAX_AMT, REF_DOC_NO " + 
					  		",REF_DOC_DATE) VALUES ";
						 sql += "('"+bean.getIncTypePnd2()+"'," +
		    			 "'"+bean.getNumItem()+"'," +
		    			 "'"+bean.getIncAmt()+"'," +	    		   
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'','') "; 
					  stmt.executeUpdate(sql);
					}

				} catch (Exception e) {
					System.out.println("Method insertPND1ASSumBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND2A payee rows to PNDBIS_DET, one INSERT per bean, rethrowing the first failure.
	 */
	public static void insertPND2ADetBis(ArrayList<Pnd2ADetBean> arrDetBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;
				
				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
					
					for(int j=0;j<arrDetBean.size();j++){
						Pnd2ADetBean bean = arrDetBean.get(j);
					  sql = " INSERT INTO PNDBIS_DET (SEQ_NO, NID_WHLD, TIN_WHLD, BRANCH_NO_WHLD, TITLE_NAME, FNAME_WHLD, " + 
					  		  "SNAME_WHLD, BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO, SOI, STREET_NAME, " +
					  		  "TAMBON, AMPHUR, PROVINCE, POSTAL_CODE ) VALUES ";
							 sql += "('"+bean.getSeqNo()+"'," +				    		   
		    			 "'"+bean.getNidWhld()+"'," +
		    			 "'"+bean.getTinWhld()+"'," +
		    			 "'"+bean.getBranchNoWhld()+"'," +	    		   
		    			 "'"+sqlText(bean.getTitleName())+"'," +	 
		    			 "'"+sqlText(bean.getFnameWhld())+"'," +
		    			 "'"+sqlText(bean.getSnameWhld())+"'," +
		    			 "'"+sqlText(bean.getBuildName())+"'," +		    				    		   
		    			 "'"+sqlText(bean.getVillageName())+"'," +
		    			 "'"+sqlText(bean.getFloorNo())+"'," +
		    			 "'"+sqlText(bean.getRoomNo())+"'," +
		    			 "'"+sqlText(bean.getAddNo())+"'," +
		    			 "'"+sqlText(bean.getMooNo())+"'," +
		    			 "'"+sqlText(bean.getSoi())+"'," +
		    			 "'"+sqlText(bean.getStreetName())+"'," +
		    			 "'"+sqlText(bean.getTambon())+"'," +
		    			 "'"+sqlText(bean.getAmphur())+"'," +
		    			 "'"+sqlText(bean.getProvince())+"'," +
		    			 "'"+bean.getPostalCode()+"')"; 
							  
						 stmt.executeUpdate(sql);
					}
				} catch (Exception e) {
					System.out.println("Method insertPND2ADetBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND2A income lines to PNDBIS_DET_TAX, using getIncTypePnd2 for INC_TYPE_PND.
	 */
	public static void insertPND2ADetTaxBis(ArrayList<Pnd2ADetTaxBean> arrDetTaxBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  
					stmt = con.createStatement();
					for(int j=0;j<arrDetTaxBean.size();j++){
						Pnd2ADetTaxBean bean = arrDetTaxBean.get(j);
					  sql = " INSERT INTO PNDBIS_DET_TAX (REF_SEQ_NO, SEQ_NO, INC_TYPE_PND, PAID_DATE, TAX_RATE, " + 
					  		  "PAID_AMT, TAX_AMT, PAY_CON) VALUES ";
							  
							 sql += "('"+bean.getRefSeqNo()+"'," +	    		   
		    			 "'"+bean.getSeqNo()+"'," +
		    			 "'"+bean.getIncTypePnd2()+"'," +
		    			 "'"+bean.getPaidDate()+"'," +	    		   
		    			 "'"+bean.getTaxRate()+"'," +	 
		    			 "'"+bean.getPaidAmt()+"'," +
		    			 "'"+bean.getTaxAmt()+"'," +
		    			 "'"+bean.getPayCon()+"')"; 
		    			
						 stmt.executeUpdate(sql);
					}
					

					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND2ADetTaxBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Writes one PND353BIS_MAS row for a PND3 master bean. This table has its own 37-column layout
	 * with TAX_MONTH, three section columns and case and attachment counts, and lists ROOM_NO
	 * before FLOOR_NO, unlike PNDBIS_MAS.
	 */
	public static void insertPND3MasBis(Pnd3MasBean pnd3MasBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');
		
				Connection con = null;
				Statement stmt = null;
		
				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
				  //======= PND3 =============
				  sql = " INSERT INTO PND353BIS_MAS ( NID,TIN,BRANCH_NO,DEPT_NAME,TITLE_CODE,FIRST_NAME,SUR_NAME" +
				  		",BUILD_NAME,ROOM_NO,FLOOR_NO,VILLAGE_NAME,ADD_NO,MOO_NO,SOI,STREET_NAME,MOI_CODE,POSTAL_CODE" + 
				  		",TELEPHONE,TAX_YEAR,TAX_MONTH,FORM_TYPE,SECTIONX,SECTIONY,SECTIONZ,NO_OF_CASE,NO_OF_ATTACH,TOT_AMT" + 
				  		",TOT_TAX,SUR_AMT,GTOT_TAX,TRANS_AMT,SENDER_NID,SENDER_BRANCH,SENDER_ROLE,BRANCH_TYPE,LTO,FORM_Flag) VALUES ";
				  						 
					 // TIN is always stored empty for PND3
					 sql += "('"+pnd3MasBean.getNID()+"',"+			    		   
		    			 "'',"+
		    			 "'"+pnd3MasBean.getBRANCH_NO()+"',"+ 	    		   
		    			 "'"+sqlText(pnd3MasBean.getDEPT_NAME())+"',"+	 
		    			 "'"+sqlText(pnd3MasBean.getTITLE_CODE())+"',"+	 
		    			 "'"+sqlText(pnd3MasBean.getFIRST_NAME())+"',"+ 
		    			 "'"+sqlText(pnd3MasBean.getSUR_NAME())+"',"+			    				    		   
		    			 "'"+sqlText(pnd3MasBean.getBUILD_NAME())+"',"+
		    			 "'"+sqlText(pnd3MasBean.getROOM_NO())+"',"+
		    			 "'"+sqlText(pnd3MasBean.getFLOOR_NO())+"',"+ 
		    			 "'"+sqlText(pnd3MasBean.getVILLAGE_NAME())+"',"+
		    			 "'"+sqlText(pnd3MasBean.getADD_NO())+"',"+
		    			 "'"+sqlText(pnd3MasBean.getMOO_NO())+"',"+
		    			 "'"+sqlText(pnd3MasBean.getSOI())+"',"+
		    			 "'"+sqlText(pnd3MasBean.getSTREET_NAME())+"',"+ 
		    			 "'"+pnd3MasBean.getMOI_CODE()+"',"+
		    			 "'"+pnd3MasBean.getPOSTAL_CODE()+"',"+
		    			 "'"+pnd3MasBean.getTELEPHONE()+"',"+ 
		    			 "'"+pnd3MasBean.getTAX_YEAR()+"',"+ 
		    			 "'"+pnd3MasBean.getTAX_MONTH()+"',"+
		    			 "'"+pnd3MasBean.getFORM_TYPE()+"',"+
		    			 "'"+pnd3MasBean.getSECTION3()+"',"+
		    			 "'"+pnd3MasBean.getSECTION48()+"',"+
		    			 "'"+pnd3MasBean.getSECTION50()+"',"+				    		   
		    			 "'"+pnd3MasBean.getNO_OF_CASE()+"',"+ 
		    			 "'"+pnd3MasBean.getNO_OF_ATTACH()+"',"+
		    			 "'"+pnd3MasBean.getTOT_AMT()+"',"+
		    			 "'"+pnd3MasBean.getTAX_AMT()+"',"+
		    			 "'"+pnd3MasBean.getSUR_AMT()+"',"+	
		    			 "'"+pnd3MasBean.getGTOT_TAX()+"',"+
		    			 "'"+pnd3MasBean.getTRANS_AMT()+"',"+
		    			 "'"+pnd3MasBean.getSENDER_NID()+"',"+				    		   
		    			 "'"+pnd3MasBean.getSENDER_BRANCH()+"',"+ 
		    			 "'"+pnd3MasBean.getSENDER_ROLE()+"',"+
		    			 "'"+pnd3MasBean.getBRANCH_TYPE()+"',"+
		    			 "'"+pnd3MasBean.getLTO()+"',"+
		    			 "'"+pnd3MasBean.getFORM_Flag()+"')";
				 					   	
					
				// Values map to columns purely by position: getSECTION3, getSECTION48 and
				// getSECTION50 fill SECTIONX, SECTIONY and SECTIONZ, and getTAX_AMT fills TOT_TAX,
				// so reordering either list shifts values into other columns.
				stmt.executeUpdate(sql);
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND3MasBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Adds PND3 payee rows to the shared PNDBIS_DET table, one INSERT per bean.
	 */
	public static void insertPND3DetBis(ArrayList<Pnd3DetBean> arrDetBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
					
					for(int j=0;j<arrDetBean.size();j++){
						Pnd3DetBean bean = arrDetBean.get(j);
					  sql = " INSERT INTO PNDBIS_DET (SEQ_NO, NID_WHLD, TIN_WHLD, BRANCH_NO_WHLD, TITLE_NAME, FNAME_WHLD, " + 
					  		  "SNAME_WHLD, BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO, SOI, STREET_NAME, " +
					  		  "TAMBON, AMPHUR, PROVINCE, POSTAL_CODE ) VALUES ";
							 // getFORM_SEQ fills SEQ_NO here, whereas the PND1 and PND2 beans
							 // supply getSeqNo for the same column.
							 sql += "('"+bean.getFORM_SEQ()+"'," +				    		   
		    			 "'"+bean.getNID_WHLD()+"'," +
		    			 "'"+bean.getTIN_WHLD()+"'," +
		    			 "'"+bean.getBRANCH_NO_WHLD()+"'," +	    		   
		    			 "'"+sqlText(bean.getTITLE_NAME())+"'," +	 
		    			 "'"+sqlText(bean.getFNAME_WHLD())+"'," +
		    			 "'"+sqlText(bean.getSNAME_WHLD())+"'," +
		    			 "'"+sqlText(bean.getBUILD_NAME())+"'," +		    				    		   
		    			 "'"+sqlText(bean.getVILLAGE_NAME())+"'," +
		    			 "'"+sqlText(bean.getFLOOR_NO())+"'," +
		    			 "'"+sqlText(bean.getROOM_NO())+"'," +
		    			 "'"+sqlText(bean.getADD_NO())+"'," +
		    			 "'"+sqlText(bean.getMOO_NO())+"'," +
		    			 "'"+sqlText(bean.getSOI())+"'," +
		    			 "'"+sqlText(bean.getSTREET_NAME())+"'," +
		    			 "'"+sqlText(bean.getTAMBON())+"'," +
		    			 "'"+sqlText(bean.getAMPHUR())+"'," +
		    			 "'"+sqlText(bean.getPROVINCE())+"'," +
		    			 "'"+bean.getPOSTAL_CODE()+"')"; 
							  
						 stmt.executeUpdate(sql);
					}
				} catch (Exception e) {
					System.out.println("Method insertPND3DetBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
		}
	
	/**
	 * Adds PND3 income lines to PND353BIS_DET_TAX, keyed by FORM_SEQ and INC_SEQ. Unlike the
	 * PNDBIS_DET_TAX inserts, it also stores an income type description, escaped through sqlText.
	 */
	public static void insertPND3DetTaxBis(ArrayList<Pnd3DetTaxBean> arrDetTaxBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');
			  	
				Connection con = null;
				Statement stmt = null;
				
				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  				  
					stmt = con.createStatement();
					for(int j=0;j<arrDetTaxBean.size();j++){
						Pnd3DetTaxBean bean = arrDetTaxBean.get(j);
					  sql = " INSERT INTO PND353BIS_DET_TAX (FORM_SEQ,INC_SEQ,PAID_DATE,INC_TYPE_CODE,INC_TYPE_DESC," +
					  		"TAX_RATE,PAID_AMT,TAX_AMT,PAY_CON) VALUES ";  
					  // Nine values for nine columns; only INC_TYPE_DESC is escaped, the codes,
					  // dates and amounts go in raw.
					  sql += "('"+bean.getFORM_SEQ()+"',"+			    		   
		    			 "'"+bean.getINC_SEQ()+"',"+
		    			 "'"+bean.getPAID_DATE()+"',"+
		    			 "'"+bean.getINC_TYPE_CODE()+"',"+ 
		    			 "'"+sqlText(bean.getINC_TYPE_DESC())+"',"+	 
		    			 "'"+bean.getTAX_RATE()+"',"+	 
		    			 "'"+bean.getPAID_AMT()+"',"+ 
		    			 "'"+bean.getTAX_AMT()+"',"+
		    			 "'"+bean.getPAY_CON()+"')"; 
					  stmt.executeUpdate(sql);
					}
					

					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND3DetTaxBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
			  
	}
	
	/**
	 * Writes one PND353BIS_MAS row for a PND53 master bean with the same 37 columns as
	 * insertPND3MasBis. Two differences: TIN is taken from the bean rather than left empty, and
	 * the section columns receive getSECTION3, getSECTION65 and getSECTION69.
	 */
	public static void insertPND53MasBis(Pnd53MasBean pnd53MasBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');
		
				Connection con = null;
				Statement stmt = null;
		
				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
				  //======= PND53 =============
				  sql = " INSERT INTO PND353BIS_MAS ( NID,TIN,BRANCH_NO,DEPT_NAME,TITLE_CODE,FIRST_NAME,SUR_NAME" +
				  		",BUILD_NAME,ROOM_NO,FLOOR_NO,VILLAGE_NAME,ADD_NO,MOO_NO,SOI,STREET_NAME,MOI_CODE,POSTAL_CODE" + 
				  		",TELEPHONE,TAX_YEAR,TAX_MONTH,FORM_TYPE,SECTIONX,SECTIONY,SECTIONZ,NO_OF_CASE,NO_OF_ATTACH,TOT_AMT" + 
				  		",TOT_TAX,SUR_AMT,GTOT_TAX,TRANS_AMT,SENDER_NID,SENDER_BRANCH,SENDER_ROLE,BRANCH_TYPE,LTO,FORM_Flag) VALUES ";
				  						 
					 sql += "('"+pnd53MasBean.getNID()+"',"+			    		   
		    			 "'"+pnd53MasBean.getTIN()+"',"+
		    			 "'"+pnd53MasBean.getBRANCH_NO()+"',"+ 	    		   
		    			 "'"+sqlText(pnd53MasBean.getDEPT_NAME())+"',"+	 
		    			 "'"+sqlText(pnd53MasBean.getTITLE_CODE())+"',"+	 
		    			 "'"+sqlText(pnd53MasBean.getFIRST_NAME())+"',"+ 
		    			 "'"+sqlText(pnd53MasBean.getSUR_NAME())+"',"+			    				    		   
		    			 "'"+sqlText(pnd53MasBean.getBUILD_NAME())+"',"+
		    			 "'"+sqlText(pnd53MasBean.getROOM_NO())+"',"+
		    			 "'"+sqlText(pnd53MasBean.getFLOOR_NO())+"',"+ 
		    			 "'"+sqlText(pnd53MasBean.getVILLAGE_NAME())+"',"+
		    			 "'"+sqlText(pnd53MasBean.getADD_NO())+"',"+
		    			 "'"+sqlText(pnd53MasBean.getMOO_NO())+"',"+
		    			 "'"+sqlText(pnd53MasBean.getSOI())+"',"+
		    			 "'"+sqlText(pnd53MasBean.getSTREET_NAME())+"',"+ 
		    			 "'"+pnd53MasBean.getMOI_CODE()+"',"+
		    			 "'"+pnd53MasBean.getPOSTAL_CODE()+"',"+
		    			 "'"+pnd53MasBean.getTELEPHONE()+"',"+ 
		    			 "'"+pnd53MasBean.getTAX_YEAR()+"',"+ 
		    			 "'"+pnd53MasBean.getTAX_MONTH()+"',"+
		    			 "'"+pnd53MasBean.getFORM_TYPE()+"',"+
		    			 "'"+pnd53MasBean.getSECTION3()+"',"+
		    			 "'"+pnd53MasBean.getSECTION65()+"',"+
		    			 "'"+pnd53MasBean.getSECTION69()+"',"+				    		   
		    			 "'"+pnd53MasBean.getNO_OF_CASE()+"',"+ 
		    			 "'"+pnd53MasBean.getNO_OF_ATTACH()+"',"+
		    			 "'"+pnd53MasBean.getTOT_AMT()+"',"+
		    			 "'"+pnd53MasBean.getTAX_AMT()+"',"+
		    			 "'"+pnd53MasBean.getSUR_AMT()+"',"+	
		    			 "'"+pnd53MasBean.getGTOT_TAX()+"',"+
		    			 "'"+pnd53MasBean.getTRANS_AMT()+"',"+
		    			 "'"+pnd53MasBean.getSENDER_NID()+"',"+				    		   
		    			 "'"+pnd53MasBean.getSENDER_BRANCH()+"',"+ 
		    			 "'"+pnd53MasBean.getSENDER_ROLE()+"',"+
		    			 "'"+pnd53MasBean.getBRANCH_TYPE()+"',"+
		    			 "'"+pnd53MasBean.getLTO()+"',"+
		    			 "'"+pnd53MasBean.getFORM_Flag()+"')";
				 					   	
					
				// One statement per call; failures are printed and rethrown.
				stmt.executeUpdate(sql);
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND53MasBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Adds PND53 payee rows to PNDBIS_DET, putting each bean's FORM_SEQ into SEQ_NO as the PND3
	 * version does.
	 */
	public static void insertPND53DetBis(ArrayList<Pnd53DetBean> arrDetBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');

				Connection con = null;
				Statement stmt = null;

				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  stmt = con.createStatement();
					
					for(int j=0;j<arrDetBean.size();j++){
						Pnd53DetBean bean = arrDetBean.get(j);
					  sql = " INSERT INTO PNDBIS_DET (SEQ_NO, NID_WHLD, TIN_WHLD, BRANCH_NO_WHLD, TITLE_NAME, FNAME_WHLD, " + 
					  		  "SNAME_WHLD, BUILD_NAME, VILLAGE_NAME, FLOOR_NO, ROOM_NO, ADD_NO, MOO_NO, SOI, STREET_NAME, " +
					  		  "TAMBON, AMPHUR, PROVINCE, POSTAL_CODE ) VALUES ";
							 sql += "('"+bean.getFORM_SEQ()+"'," +				    		   
		    			 "'"+bean.getNID_WHLD()+"'," +
		    			 "'"+bean.getTIN_WHLD()+"'," +
		    			 "'"+bean.getBRANCH_NO_WHLD()+"'," +	    		   
		    			 "'"+sqlText(bean.getTITLE_NAME())+"'," +	 
		    			 "'"+sqlText(bean.getFNAME_WHLD())+"'," +
		    			 "'"+sqlText(bean.getSNAME_WHLD())+"'," +
		    			 "'"+sqlText(bean.getBUILD_NAME())+"'," +		    				    		   
		    			 "'"+sqlText(bean.getVILLAGE_NAME())+"'," +
		    			 "'"+sqlText(bean.getFLOOR_NO())+"'," +
		    			 "'"+sqlText(bean.getROOM_NO())+"'," +
		    			 "'"+sqlText(bean.getADD_NO())+"'," +
		    			 "'"+sqlText(bean.getMOO_NO())+"'," +
		    			 "'"+sqlText(bean.getSOI())+"'," +
		    			 "'"+sqlText(bean.getSTREET_NAME())+"'," +
		    			 "'"+sqlText(bean.getTAMBON())+"'," +
		    			 "'"+sqlText(bean.getAMPHUR())+"'," +
		    			 "'"+sqlText(bean.getPROVINCE())+"'," +
		    			 "'"+bean.getPOSTAL_CODE()+"')"; 
							  
						 stmt.executeUpdate(sql);
					}
				} catch (Exception e) {
					System.out.println("Method insertPND53DetBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
		 
	}
	
	/**
	 * Adds PND53 income lines to PND353BIS_DET_TAX with the same nine columns as
	 * insertPND3DetTaxBis, escaping only the description.
	 */
	public static void insertPND53DetTaxBis(ArrayList<Pnd53DetTaxBean> arrDetTaxBean) throws Exception
	{
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
			  	today = new Day();
			  	today.setYearType('E');
			  	
				Connection con = null;
				Statement stmt = null;
				
				   	 	
				String sql = "";
				
				try
				{
				  con = SQLiteConnection.getConnection(config.getDBName());
				  				  
					stmt = con.createStatement();
					for(int j=0;j<arrDetTaxBean.size();j++){
						Pnd53DetTaxBean bean = arrDetTaxBean.get(j);
					  sql = " INSERT INTO PND353BIS_DET_TAX (FORM_SEQ,INC_SEQ,PAID_DATE,INC_TYPE_CODE,INC_TYPE_DESC," +
					  		"TAX_RATE,PAID_AMT,TAX_AMT,PAY_CON) VALUES ";  
					  sql += "('"+bean.getFORM_SEQ()+"',"+			    		   
		    			 "'"+bean.getINC_SEQ()+"',"+
		    			 "'"+bean.getPAID_DATE()+"',"+
		    			 "'"+bean.getINC_TYPE_CODE()+"',"+ 
		    			 "'"+sqlText(bean.getINC_TYPE_DESC())+"',"+	 
		    			 "'"+bean.getTAX_RATE()+"',"+	 
		    			 "'"+bean.getPAID_AMT()+"',"+ 
		    			 "'"+bean.getTAX_AMT()+"',"+
		    			 "'"+bean.getPAY_CON()+"')"; 
					  stmt.executeUpdate(sql);
					}
					

					
				 
				 					
				} catch (Exception e) {
					System.out.println("Method insertPND53DetTaxBis : Rollback Exception Error : "+e);
					throw e;
				}finally {
				    try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
				}
			  
	}
	
	/**
	 * Maps an income type code to its Thai description, using a separate code set for each form
	 * code. For the first four form codes an unknown income code yields an empty string; for the
	 * last two it yields the code itself, and code 99 yields incTypeDes when that is non-empty,
	 * otherwise a fixed generic label. An unrecognised formCode also yields an empty string; a
	 * null formCode throws NullPointerException, and so does a null incTypeCode once formCode
	 * matches a branch.
	 */
	public static String getIncTypeDesc(String formCode,String incTypeCode,String incTypeDes)
	{
		
		String incTypeDesc = "";
			if(formCode.equals("ภงด1ก")){
				if(incTypeCode.equals("401N"))
					incTypeDesc = "มาตรา40(1)กรณีทั่วไป";
				else if(incTypeCode.equals("401S"))
					incTypeDesc = "มาตรา40(1)กรณีได้รับอนุมัติจากกรมสรรพากร";
				else if(incTypeCode.equals("4012"))
					incTypeDesc = "มาตรา40(1)(2)กรณีนายจ้างจ่ายให้ครั้งเดียว";
				else if(incTypeCode.equals("402I"))
					incTypeDesc = "มาตรา40(2)กรณีผู้รับเงินได้เป็นผู้อยู่ในประเทศไทย";
				else if(incTypeCode.equals("402E"))
					incTypeDesc = "มาตรา40(2)กรณีผู้รับเงินได้มิได้อยู่ในประเทศไทย";
			} else if(formCode.equals("ภงด1กพ")){
				// The second form code accepts the first one's codes except 401S, and its 402I and
				// 402E texts are worded differently, so the two branches cannot be merged.
				if(incTypeCode.equals("401N"))
					incTypeDesc = "มาตรา40(1)กรณีทั่วไป";
				else if(incTypeCode.equals("4012"))
					incTypeDesc = "มาตรา40(1)(2)กรณีนายจ้างจ่ายให้ครั้งเดียว";
				else if(incTypeCode.equals("402I"))
					incTypeDesc = "มาตรา40(2)กรณีผู้รับเงินได้เป็นผู้อยู่อาศัย ในประเทศไทย";
				else if(incTypeCode.equals("402E"))
					incTypeDesc = "มาตรา40(2)กรณีผู้รับเงินได้ไม่ได้ผู้อยู่อาศัย ในประเทศไทย";
			} else if(formCode.equals("ภงด2")){
				// The third form code adds 403N to the four 404 codes it shares with the fourth.
				if(incTypeCode.equals("403N"))
					incTypeDesc = "มาตรา40(3)";
				else if(incTypeCode.equals("404A"))
					incTypeDesc = "มาตรา40(4)(ก)";
				else if(incTypeCode.equals("404B"))
					incTypeDesc = "มาตรา40(4)(ข)";
				else if(incTypeCode.equals("404G"))
					incTypeDesc = "มาตรา40(4)(ช)";
				else if(incTypeCode.equals("404T"))
					incTypeDesc = "มาตรา40(4) อื่นๆ";
			} else if(formCode.equals("ภงด2ก")){
				if(incTypeCode.equals("404A"))
					incTypeDesc = "มาตรา40(4)(ก)";
				else if(incTypeCode.equals("404B"))
					incTypeDesc = "มาตรา40(4)(ข)";
				else if(incTypeCode.equals("404G"))
					incTypeDesc = "มาตรา40(4)(ช)";
				else if(incTypeCode.equals("404T"))
					incTypeDesc = "มาตรา40(4) อื่นๆ";
			} else if(formCode.equals("ภงด3")||formCode.equals("ภงด53")){
				// Numeric codes are compared as strings, so 01 or 1 with a leading space does not
				// match 1 and falls through to the final else, which returns the code unchanged.
				if(incTypeCode.equals("0"))      
					incTypeDesc = "ไม่ระบุ";     
				else if(incTypeCode.equals("1")) 
					incTypeDesc = "ค่าบริการ";   
				else if(incTypeCode.equals("2")) 
					incTypeDesc = "ค่าจ้างทำของ";
				else if(incTypeCode.equals("3")) 
					incTypeDesc = "รายการส่งเสริมการขาย";
				else if(incTypeCode.equals("4")) 
					incTypeDesc = "ค่านายหน้า";  
				else if(incTypeCode.equals("5")) 
					incTypeDesc = "ค่าเช่า";     
				else if(incTypeCode.equals("6")) 
					incTypeDesc = "ค่าขนส่ง";    
				else if(incTypeCode.equals("7")) 
					incTypeDesc = "ค่าโฆษณา";    
				else if(incTypeCode.equals("8")) 
					incTypeDesc = "ดอกเบี้ย";    
				else if(incTypeCode.equals("9")) 
					incTypeDesc = "เงินรางวัล";  
				else if(incTypeCode.equals("10"))
					incTypeDesc = "ค่าเบี้ยประกันภัย";
				else if(incTypeCode.equals("11"))
					incTypeDesc = "ค่าแรง";       
				else if(incTypeCode.equals("12"))
					incTypeDesc = "ค่าบริการ(ส่วนราชการ)";
				else if(incTypeCode.equals("13"))
					incTypeDesc = "ค่าจ้างทำของ(ส่วนราชการ)";
				else if(incTypeCode.equals("14"))
					incTypeDesc = "ค่านักแสดงสาธารณะ";
				else if(incTypeCode.equals("15"))
					incTypeDesc = "ค่าธรรมเนียม";
				else if(incTypeCode.equals("16"))
					incTypeDesc = "ค่าวัสดุ(ส่วนราชการ)";
				else if(incTypeCode.equals("17"))
					incTypeDesc = "ค่าครุภัณฑ์(ส่วนราชการ)";
				else if(incTypeCode.equals("18"))
					incTypeDesc = "ค่าพืชผลทางการเกษตร";
				else if(incTypeCode.equals("99")){
					// A caller-supplied description overrides the default only for code 99; null
					// or empty falls back to the fixed label.
					if(incTypeDes != null && !incTypeDes.equals(""))
						incTypeDesc = incTypeDes;
					else
						incTypeDesc = "อื่น ๆ";
				} else
					incTypeDesc = incTypeCode;
			}

		
		return incTypeDesc;
	}
	
	/**
	 * Returns the MOI_NAME stored in RDBMOI for moiCode. An empty code returns an empty string
	 * without opening a connection; a null code throws inside the try, where it is printed and
	 * also leaves the empty string, as does any query failure.
	 */
	public static String getMoiName(String moiCode){

			String moiName = "";
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
		  	PreparedStatement pstmt = null; 
		  	Connection con = null;
			ResultSet rs = null;
		  	String sql = "";
			 
			try
			{
				if(!moiCode.equals("")){
					con = SQLiteConnection.getConnection(config.getDBName());
					// The code is bound as a parameter; ordering by inuse descending puts the row
					// with the larger inuse value first among the rows for that code.
					sql = "select MOI_NAME from RDBMOI where MOI_CODE = ?  order by MOI_CODE, inuse desc ";
					pstmt = con.prepareStatement(sql);
					pstmt.setString(1, moiCode);
					rs = pstmt.executeQuery();
					if(rs != null){
						moiName = rs.getString("MOI_NAME");
					}
				}
			}catch(Exception e){
				System.out.println("Method getMoiName : Rollback Exception Error : "+e);
			}finally {
				try{if(con!=null)con.close();if(pstmt!=null)pstmt.close();}catch(Exception e2){}  
			}
			
			return moiName;
	}
	
	/**
	 * Replaces the month number in a day/month/year string with the Thai month name, keeping day
	 * and year exactly as given. For example 31/05/2559 becomes 31, the Thai name for May and
	 * 2559, joined by slashes. Only two-digit months 01 to 12 match, so 5 or 13 give an empty
	 * string. A string with no slash throws ArrayIndexOutOfBoundsException at the month lookup,
	 * and one with a matching month but no second slash throws when the year part is read.
	 */
	public static String getMonthDesc(String issueDate) {
			  
			  String issueDateM = "";
			  // Parts 0 and 2 of the same split supply the day and year that each branch below
			  // re-joins around the month name.
			  String monthNo = issueDate.split("\\/")[1];
			  
			  if(monthNo.equals("01")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"มกราคม"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("02")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"กุมภาพันธ์"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("03")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"มีนาคม"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("04")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"เมษายน"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("05")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"พฤษภาคม"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("06")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"มิถุนายน"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("07")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"กรกฎาคม"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("08")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"สิงหาคม"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("09")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"กันยายน"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("10")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"ตุลาคม"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("11")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"พฤศจิกายน"+"/"+issueDate.split("\\/")[2];
			  }else if(monthNo.equals("12")){
				  issueDateM = issueDate.split("\\/")[0]+"/"+"ธันวาคม"+"/"+issueDate.split("\\/")[2];	  
			  } 
			  
		      return issueDateM;
	}

	
	//===============Convert From DB Year To Thai Year =====================================
	public static String getYearThai(String paid_date){
		
			// Expects a yyyy-MM-dd date and returns it as dd/MM/yyyy, with the year moved to the
			// Buddhist era unless that would pass the current Buddhist year. The first four
			// characters are the year and the rest, such as -05-31, is kept for re-joining; a
			// string shorter than four characters throws StringIndexOutOfBoundsException, and a
			// non-numeric year throws NumberFormatException.
			String paidYear = paid_date.substring(0,4);
		    String paidMD = paid_date.substring(4, paid_date.length());
		    
		    // Java gives a SimpleDateFormat built for the th_TH locale the Buddhist calendar, so
		    // currYear is the current Gregorian year plus 543.
		    DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy",new Locale("th","TH"));
		    Date date = new Date();
		    int currYear = Integer.parseInt(dateFormat.format(date));
		    
			// The two int additions happen before the join because + runs left to right:
			// 2016-05-31 gives 2559 and then 2559-05-31. 2559-05-31 would give 3102, which passes
			// currYear, so it is kept as is and a Buddhist-era date is not shifted twice.
			String paidDate = Integer.parseInt(paidYear)+543 <= currYear?Integer.parseInt(paidYear)+543 + paidMD:paid_date;
			
			try {//2016-05-31 to 31/05/2016
		    	  
		    	  final String OLD_FORMAT = "yyyy-MM-dd";
		    	  final String NEW_FORMAT = "dd/MM/yyyy";

		    	  String oldDate = paidDate; 

		    	  SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
		    	  // The year digits are parsed and written back as they stand, so 2559-05-31
		    	  // reformats to 31/05/2559 with no further change to the year.
		    	  Date d = sdf.parse(oldDate);
		    	  sdf.applyPattern(NEW_FORMAT);
		    	  String newPaidDateFm = sdf.format(d);
		    	  paidDate = newPaidDateFm;
		    	}
		     catch (ParseException e) {
				// On a parse failure the year-shifted string is returned unformatted; 2016/5/31
				// becomes 2559/5/31 and is returned in that form.
				System.out.println("ParseException="+ParseException.class);
			}
		     return paidDate;
	}
	
	//===============Clean ObjectValue to DigitsOnly =====================================
	public static String obj2digitsonly(String obj){
		// Keeps only the ASCII digits 0x30 to 0x39, that is 0 to 9, in their original order, so
		// 1-2345-67890-12-3 becomes 1234567890123. Thai and other non-ASCII digits are dropped, a
		// string with no digits gives an empty string, and null input throws NullPointerException.
		String res="";
		char c;
		int len = obj.length();
		for(int i=0; i<len;i++)
		{
		    c = obj.charAt(i);
		    if((c>=0x30)&&(c<=0x39))
		    {
		        res+= c;
		    }
		}
		return res;
	}
	//===============Check duplicate NIDW in fund table===========================================
	public static boolean isNewFundNidw(String nidw){
		// Returns true only when FUND_DETAIL holds no row whose NIDW equals nidw, found by
		// counting the matches. Any exception leaves status false, so a failed lookup makes
		// insertDataFund treat the NIDW as already present and skip it.
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Connection con = null;
		PreparedStatement pstmt = null;

		ResultSet rs = null;
		String sql= "";
		int rsCnt = 0;
		boolean status = false;
		try
		{
			con = SQLiteConnection.getConnection(config.getDBName());
			sql = "select count(*) cnt from FUND_DETAIL where NIDW = ?";
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, nidw);
			rs = pstmt.executeQuery();
			// The count is aliased cnt but read as CNT; JDBC matches column labels without regard
			// to case, so both spellings find the same column.
			rsCnt = Integer.parseInt(rs.getString("CNT"));
			if(rsCnt == 0)
				status = true;
			else
				status = false;
			
		} catch (Exception e) {
			System.out.println("Method insertDataFund : Rollback Exception Error : "+e);
		}finally {
			try{if(con!=null)con.close();if(pstmt!=null)pstmt.close();}catch(Exception e2){}  
		}
		return status;
	}
	//============== Insert Data to FundDetail Table =============================================
	public static void insertDataFund(ArrayList<FundDetailBean> arrFundDet,String formCode,String nid,String pathFileFund)
	{
		// Replaces the contents of FUND_DETAIL with the fund rows in arrFundDet, tagging each with
		// formCode and nid. Each NIDW is reduced to digits before both the duplicate check and the
		// insert, so 1-2345 and 12345 count as the same value. Errors are printed and swallowed,
		// so the caller gets no signal when rows are lost.
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		Day today;
		  	today = new Day();
		  	today.setYearType('E');
		  	// Every .txt occurrence is removed, so fund.txt becomes fund; the result is used only
		  	// as the process-log key for duplicates, and an empty result skips that log entry.
		  	String fileTextName = pathFileFund.replace(".txt", "");
			
			Connection con = null;
			Statement stmt = null;

			ResultSet rs = null;
			String sql = "";
			String sql2 = "";
			int ret = 0;
			// Starting at 1 makes the clearing loop below run at least once.
			int rsCnt = 1;

			try
			{
			  con = SQLiteConnection.getConnection(config.getDBName());
			  stmt = con.createStatement();
			  // Clear the fund table before inserting the new data
			  while (rsCnt > 0)
			  {
				  sql2 = "select count(*) cnt from FUND_DETAIL";
				  rs= stmt.executeQuery(sql2);
				  // With rows present, the DELETE reports a positive count and sets rsCnt to 0;
				  // with an empty table the count read here is already 0. Either way the loop ends
				  // after one pass, unless rows were counted and the DELETE removed none, in which
				  // case it repeats.
				  rsCnt = Integer.parseInt(rs.getString("CNT"));
				  
				  sql2 = "Delete from FUND_DETAIL";
				  ret = stmt.executeUpdate(sql2);
				  
				  if (ret > 0)
					  rsCnt = 0;
			  }
			  // Inserts begin only once the table has been found empty or has just been emptied.
			  if(rsCnt == 0){
				  for(int j=0;j<arrFundDet.size();j++){
					  FundDetailBean bean = arrFundDet.get(j);
					  // isNewFundNidw opens its own connection for each bean and checks
					  // FUND_DETAIL; a digits-only NIDW it finds there is logged instead of being
					  // inserted a second time.
					  if(isNewFundNidw(obj2digitsonly(bean.getNidw()))){
						  sql = " INSERT INTO FUND_DETAIL (FORM_CODE, NID, NIDW, TAX_YEAR, GPF_AMT, SSO_AMT, PVD_AMT) VALUES ";
				
						  // formCode and nid are the same for every row, while GPF_AMT, SSO_AMT
						  // and PVD_AMT take the bean's three fund amounts.
						  sql += "('"+formCode+"',"+				    		   
				  		         "'"+nid+"',"+
				  		         "'"+obj2digitsonly(bean.getNidw())+"',"+
				  		         "'"+bean.getTaxYear()+"',"+	   		   
				  		         "'"+bean.getGpFund()+"',"+
				  		         "'"+bean.getSsoFund()+"',"+
				  		         "'"+bean.getPvdFund()+"')";
				  		  System.out.println("insertDataFund: "+sql);
						  stmt.executeUpdate(sql);
					  } else {
						  logger.info("Fund Data Dup: "+obj2digitsonly(bean.getNidw())+" line : "+(j+1));
						  // Each duplicate adds its own Report|Error process entry under the file
						  // name, so two duplicates give two entries.
						  if(!"".equals(fileTextName)) LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
					  }
				  }
			  }
			} catch (Exception e) {
				System.out.println("Method insertDataFund : Rollback Exception Error : "+e);
			}finally {
				try{if(con!=null)con.close();if(stmt!=null)stmt.close();}catch(Exception e2){}  
			}
		
	}
}
