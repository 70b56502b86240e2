/*
 * Builds the data for tax report pages from a SQLite database whose name is read from
 * config/config.xml. The two static fill methods first empty the shared TMP_TAX table. They then
 * reload it with summed paid and tax amounts for each withholding-agent ID, grouped by income type
 * and pay condition, and the second variant also groups by paid date and income description. The
 * two detail methods walk a range of detail row IDs and join each row with master and fund data to
 * build name and address strings. They then read that agent's TMP_TAX rows as line items with
 * totals, so each fill must run before its matching detail method. getDataSignature separately
 * loads one signer record.
 */
package th.go.rd.wht.rdform.report50Bis.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.report50Bis.dto.PndDetDTO;
import th.go.rd.wht.rdform.report50Bis.dto.SignatureDTO;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;

/**
 * Has no instance state, so calls can be made on any instance. Every method opens its own
 * connection and closes it before returning.
 */
public class PND1AReport50Bis {
	
	private  static final Logger logger = Logger.getLogger(PND1AReport50Bis.class);

 	/**
 	 * Rebuilds TMP_TAX from pndbis_det joined to pndbis_det_tax on seq_no = ref_seq_no, writing
 	 * one row per distinct (nid_whld, inc_type_pnd, pay_con) with summed paid_amt and tax_amt.
 	 * PAID_DATE is written as SQL NULL and INC_TYPE_DESC as an empty string, so this fill pairs
 	 * with setDetailReport50Bis, which reads neither. Any exception is printed to standard output
 	 * and not rethrown.
 	 */
 	public static int processingBis50() {
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		Day today = new Day();
		today.setYearType('E');
        
        Connection con = null;
        Statement stmt = null;
        PreparedStatement stmt1 = null;
        Statement stmt2 = null;
        
        ResultSet rs = null;
        
        String sql = "";
        String sql1 = "";
        String sql2 = "";
		
        int resultSize = 0;
        try {
        	// One connection carries the delete, the grouped select and every insert of this fill.
        	con = SQLiteConnection.getConnection(config.getDBName());        	
			
			// Clearing first matters because the detail methods select TMP_TAX rows by NID_WHLD
			// alone. Leftover rows from an earlier fill would show up as extra lines and be added
			// into the totals.
			sql2 = "DELETE from TMP_TAX ";
			
			stmt2 = con.createStatement();
			stmt2.executeUpdate(sql2);
				
			
			// Example: two tax rows for one agent with the same income type and pay condition 1,
			// paying 1000 and 500 with tax 30 and 15, collapse into one row with totAmt 1500 and
			// totTax 45. A third row for that agent with pay condition 2 forms its own group.
			sql = "select d.nid_whld as nidWhld, t.inc_type_pnd as incType, t.pay_con as paycon, sum(t.paid_amt) as totAmt, sum(t.tax_amt) as totTax "+
					"from pndbis_det d, pndbis_det_tax t "+
					"where d.seq_no=t.ref_seq_no "+				
					"group by nid_whld, inc_type_pnd, pay_con";

			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);

			// Each grouped row is written back at once, while this select's cursor is still open
			// on the same connection.
			while(rs.next()){
				
				PndDetDTO ptdDet = new PndDetDTO();		
				
				// Every value is bound as a string. String.valueOf turns a SQL NULL read from the
				// select into the text null, not a database NULL.
				sql1 = "INSERT INTO TMP_TAX (NID_WHLD, PAID_DATE, INC_TYPE_CODE, INC_TYPE_DESC, TOT_AMT, TOT_TAX,PAY_CON ) " +
						"VALUES (?,null,?,'',?,?,?)";
						
				stmt1 = con.prepareStatement(sql1);
				stmt1.setString(1, String.valueOf(rs.getString("nidWhld")));
				stmt1.setString(2, String.valueOf(rs.getString("incType")));
				stmt1.setString(3, String.valueOf(rs.getString("totAmt")));
				stmt1.setString(4, String.valueOf(rs.getString("totTax")));
				stmt1.setString(5, String.valueOf(rs.getString("paycon")));
				stmt1.executeUpdate();
					
			}//while
		}catch(Exception e){
        	System.out.println("Method processingBis50 : Rollback Exception Error : "+e);				
        }finally{
					
			try{
				if(con!=null)
				con.close();
				if(stmt!=null)
				stmt.close();
				if(stmt1!=null)
				stmt1.close();
				if(stmt2!=null)
				stmt2.close();
				
			}catch(Exception e1){}
			
		}

		return resultSize;
	}
	
	/**
	 * Does the same clear-and-refill of TMP_TAX as processingBis50, but the lines come from
	 * pnd353bis_det_tax joined on form_seq. The grouping also splits by paid date and income
	 * description. It is the fill that writes PAID_DATE and INC_TYPE_DESC, which
	 * setDetailReportPND353Bis reads back.
	 */
	public static int processingBis50Pnd353() {
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		Day today = new Day();
		today.setYearType('E');
        
        Connection con = null;
        Statement stmt = null;
        PreparedStatement stmt1 = null;
        Statement stmt2 = null;
        
        ResultSet rs = null;
        
        String sql = "";
        String sql1 = "";
        String sql2 = "";
		
        int resultSize = 0;
        try {
        	con = SQLiteConnection.getConnection(config.getDBName());        	
			// Deleting before the select keeps rows from any previous fill, of either variant, out
			// of the later per-agent lookups.
			sql2 = "DELETE from TMP_TAX ";
			stmt2 = con.createStatement();
			stmt2.executeUpdate(sql2);
				
			
			// Example: two lines for one agent on the same date, with the same code, description
			// and pay condition, paying 2000 and 3000, become one row with totAmt 5000. A third
			// line for that agent dated differently stays a separate row.
			sql = "select d.nid_whld as nidWhld,t.paid_Date as paidDate, t.inc_type_code as incType, t.inc_type_desc as incTypeDesc, t.pay_con as paycon, sum(t.paid_amt) as totAmt, sum(t.tax_amt) as totTax "+
					"from pndbis_det d, pnd353bis_det_tax t "+
					"where d.seq_no=t.form_seq "+	
					"group by nid_whld, paid_Date, inc_type_code, inc_type_desc , pay_con";
		
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);

			while(rs.next()){
				
				PndDetDTO ptdDet = new PndDetDTO();		
				
				sql1 = "INSERT INTO TMP_TAX (NID_WHLD, PAID_DATE, INC_TYPE_CODE, INC_TYPE_DESC, TOT_AMT, TOT_TAX,PAY_CON ) " +
						"VALUES (?,?,?,?,?,?,?)";
				
				
				// All seven columns are bound as strings in the order of the insert's column list,
				// including the paid date and description that the other fill leaves empty.
				stmt1 = con.prepareStatement(sql1);
				stmt1.setString(1, String.valueOf(rs.getString("nidWhld")));
				stmt1.setString(2, String.valueOf(rs.getString("paidDate")));
				stmt1.setString(3, String.valueOf(rs.getString("incType")));
				stmt1.setString(4, String.valueOf(rs.getString("incTypeDesc")));
				stmt1.setString(5, String.valueOf(rs.getString("totAmt")));
				stmt1.setString(6, String.valueOf(rs.getString("totTax")));
				stmt1.setString(7, String.valueOf(rs.getString("paycon")));
				stmt1.executeUpdate();
					
			}//while
		}catch(Exception e){
        	System.out.println("Method processingBis50Pnd353 : Rollback Exception Error : "+e);				
        }finally{
					
			try{
				if(con!=null)
				con.close();
				if(stmt!=null)
				stmt.close();
				if(stmt1!=null)
				stmt1.close();
				if(stmt2!=null)
				stmt2.close();
				
			}catch(Exception e1){}
			
		}

		return resultSize;
	}	
	
	/**
	 * Returns one PndDetDTO per master row matched for each detail ROWID from startRow to endRow
	 * inclusive. Each DTO carries payer and agent names and addresses, fund amounts, an issue
	 * number and the agent's TMP_TAX lines with totals, so TMP_TAX must already be filled by
	 * processingBis50. A startRow above endRow gives an empty list. Any exception inside the loop
	 * makes the whole call return null rather than a partial list.
	 */
	public ArrayList<PndDetDTO> setDetailReport50Bis(String formCode,String refDocNo,int startRow, int endRow,int pageOfPdf) {
		ArrayList<PndDetDTO> pndDetDto = new ArrayList<PndDetDTO>();
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		Day today = new Day();
		today.setYearType('E');
        
        Connection con = null;
        Statement stmtMas = null;
        Statement stmt1 = null;
        Statement stmt2 = null;
        
        ResultSet rsMas = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        
        String sqlMas = "";
        String sql1 = "";
        String sql2 = "";
        
        ArrayList<String> tmpNidwhld = new ArrayList<String>();
        
        Tools tools = new Tools();
        
        String taxYear = "";
        String nid = "";
        String buildName = "";
        String roomNo = "";
        String floorNo = "";
        String villageName = "";
        String addNo = "";
        String mooNo = "";
        String soi = "";
        String streetName = "";
        String tambon = "";
        String amphur = "";
        String province = "";
        String postalCode = "";
        String fullAddress = "";
        
        String buildNameWhld = "";
        String roomNoWhld = "";
        String floorNoWhld = "";
        String villageNameWhld = "";
        String addNoWhld = "";
        String mooNoWhld = "";
        String soiWhld = "";
        String streetNameWhld = "";
        String tambonWhld = "";
        String amphurWhld = "";
        String provinceWhld = "";
        String postalCodeWhld = "";
        String fullAddressWhld = "";
        
        String issueCode = "";
        
        // Maps the form code to the middle part of the issue number. Any other code leaves it
        // empty, so the number reads like TAXYEAR--7. formCode must not be null, because this
        // comparison runs before the try block and a null would throw straight out of the method.
        if(formCode.equals("ภงด1ก")){
			
        	issueCode = "1ก";
			
		}else if(formCode.equals("ภงด1กพ")){
			
			issueCode = "1กพ";
			
		}else if(formCode.equals("ภงด2")){
			
			issueCode = "2";
			
		}else if(formCode.equals("ภงด2ก")){
			
			issueCode = "2ก";
		}
        
        try {
        	con = SQLiteConnection.getConnection(config.getDBName());        	
        	
        	tmpNidwhld = PND50BisService.getNidWhldFromTmpTax();
        	// i is matched against the ROWID of PNDBIS_DET, so the range runs over row IDs, not
        	// list positions. An ID with no row adds nothing to the result.
        	for(int i=startRow; i<=endRow; i++ ){
        		
    			// The first left join has no ON clause, so every PNDBIS_MAS row is paired with
    			// detail row i. fund_detail is matched on agent ID, payer NID and tax year, and
    			// without a match GPF_AMT, SSO_AMT and PVD_AMT come back null. The row ID is
    			// placed into the SQL as a quoted literal.
    			sql1 =  "select M.NID, (select description from rdbtitle where title_code= M.TITLE_CODE "+
    					"and inuse='1') as tit_NAM,M.FIRST_NAME, M.SUR_NAME, M.BUILD_NAME, M.VILLAGE_NAME, M.FLOOR_NO, M.ROOM_NO, M.ADD_NO, M.MOO_NO, "+
    					"M.SOI, M.STREET_NAME, M.MOI_CODE, M.POSTAL_CODE, M.TAX_YEAR, "+
    						"P.NID_WHLD, P.TITLE_NAME, P.FNAME_WHLD, P.SNAME_WHLD, P.BUILD_NAME as buildNameW, P.VILLAGE_NAME as VillageNameW, P.FLOOR_NO as floorNoW, P.ROOM_NO as roomNoW, P.ADD_NO as addNoW, "+
    						"P.MOO_NO as mooNoW, P.SOI as soiW, P.STREET_NAME as StreetNameW, P.TAMBON as tambonW, "+
    						"P.AMPHUR as amphurW, P.PROVINCE as provinceW, P.POSTAL_CODE as postcodeW, "+
    						"GPF_AMT, SSO_AMT, PVD_AMT "+
    					"from PNDBIS_MAS m left join PNDBIS_DET p left join fund_detail f on p.nid_whld=f.nidw and m.nid=f.nid and m.tax_year=f.tax_year "+
    					"where P.ROWID='"+i+"' ";
        			
        			stmt1 = con.createStatement();
        			rs1 = stmt1.executeQuery(sql1);
        			
        			// Given that join shape, this loop yields one DTO per master row for the
        			// current ROWID.
        			while(rs1.next()){
        				 
        				PndDetDTO pndDet = new PndDetDTO();				
                    
        				
        				// Appending an empty string turns a null amount into the text null before
        				// chkNull receives it.
        				pndDet.setGpfAmt(Tools.dtoa(Tools.chkNull(rs1.getString("GPF_AMT")+""),"#,##0.00"));
                    	pndDet.setSsoAmt(Tools.dtoa(Tools.chkNull(rs1.getString("SSO_AMT")+""),"#,##0.00"));
                    	pndDet.setPvdAmt(Tools.dtoa(Tools.chkNull(rs1.getString("PVD_AMT")+""),"#,##0.00"));
                    	
        				pndDet.setFormCode(formCode);
        				pndDet.setRefDocNo(Tools.refDocNoFormatToFormal(refDocNo));
                    	pndDet.setIssueDate("");
                    	
                    	pndDet.setNid(rs1.getString("NID"));
                    	// Names are joined with single spaces. A null title, first name or surname
                    	// appears as the text null, because string concatenation does not skip
                    	// nulls.
                    	pndDet.setNidName(rs1.getString("TIT_NAM")+" "+rs1.getString("FIRST_NAME")+" "+rs1.getString("SUR_NAME"));
                    	
                    	buildName = Tools.chkNull(rs1.getString("BUILD_NAME"));
                    	
                    	villageName = Tools.chkNull(rs1.getString("VILLAGE_NAME"));
                    	
                    	floorNo = Tools.chkNull(rs1.getString("FLOOR_NO"));
                    	roomNo = Tools.chkNull(rs1.getString("ROOM_NO"));
                    	addNo = Tools.chkNull(rs1.getString("ADD_NO"));                		
                    	
                    	mooNo = Tools.chkNull(rs1.getString("MOO_NO"));
                    	
                    	soi = Tools.chkNull(rs1.getString("SOI"));
                    	streetName = Tools.chkNull(rs1.getString("STREET_NAME"));                		
                    	
                    	// The full MOI_CODE is looked up for tambon, its first four characters
                    	// padded with 00 for amphur, and its first two padded with 0000 for
                    	// province. For 103301 the lookups are 103301, 103300 and 100000. A
                    	// non-empty code shorter than four characters makes substring throw, which
                    	// ends the method with null.
                    	if(!Tools.chkNull(rs1.getString("MOI_CODE")).equals("")){
                    		tambon = Tools.chkNull(PND50BisService.getMoiName(rs1.getString("MOI_CODE")));
                    		amphur = Tools.chkNull(PND50BisService.getMoiName(rs1.getString("MOI_CODE").substring(0, 4)+"00"));                			
                    		province = Tools.chkNull(PND50BisService.getMoiName(rs1.getString("MOI_CODE").substring(0, 2)+"0000"));
                    	}
                    	
                    	postalCode = Tools.chkNull(rs1.getString("POSTAL_CODE"));
                    	
                    	// Payer address example: building A, village B, room 12, floor 3, house 9
                    	// and every other part empty give " A B 12 3 9" followed by six single
                    	// spaces. Empty parts keep their blank slots, and in this variant the
                    	// string starts with a space.
                    	if(!buildName.equals("")){
                    		buildName = " "+buildName;
                    	}
                    	if(!villageName.equals("")){
                    		buildName = buildName+" "+villageName;
                    	}
                    	if(!roomNo.equals("")){
                    		roomNo = roomNo;
                    	}
                    	
                    	fullAddress = buildName+" "+roomNo+" "+floorNo+" "+addNo+" "+soi+" "+mooNo+" "+streetName+" "+
        						tambon+" "+amphur+" "+province;
                    	pndDet.setFullAddr(fullAddress);                    	
                    	// formSeq and the last part of the issue number are both the ROWID. Tax
                    	// year T, a form code mapping to 2 and row 5 give T-2-5.
                    	pndDet.setFormSeq(i+"");                    	
                       	pndDet.setIssueNo(rs1.getString("TAX_YEAR")+"-"+issueCode+"-"+i);                    	
                    	pndDet.setNidWhld(rs1.getString("NID_WHLD"));
                    	
                    	pndDet.setNidWhldName(rs1.getString("TITLE_NAME")+" "+rs1.getString("FNAME_WHLD")+" "+rs1.getString("SNAME_WHLD"));
                    	
                    	//for PDF DETAIL  
                    	buildNameWhld = Tools.chkNull(rs1.getString("buildNameW"));
                    	villageNameWhld = Tools.chkNull(rs1.getString("villageNameW"));
                    	
                    	floorNoWhld = Tools.chkNull(rs1.getString("floorNoW"));
                    	roomNoWhld = Tools.chkNull(rs1.getString("roomNoW"));
                    	addNoWhld = Tools.chkNull(rs1.getString("addNoW"));                		
                    	
                    	mooNoWhld = Tools.chkNull(rs1.getString("mooNoW"));
                    	
                    	soiWhld = Tools.chkNull(rs1.getString("soiW"));
                    	streetNameWhld = Tools.chkNull(rs1.getString("StreetNameW"));                		
                    	
                    	// The agent's tambon, amphur and province are read as stored text from
                    	// PNDBIS_DET, so no MOI lookup is done for this address.
                    	tambonWhld = Tools.chkNull(rs1.getString("tambonW"));
                    	amphurWhld = Tools.chkNull(rs1.getString("amphurW"));                			
                    	provinceWhld = Tools.chkNull(rs1.getString("provinceW"));
                    	postalCodeWhld = Tools.chkNull(rs1.getString("postcodeW"));                		
                    	
                    	//for PDF DETAIL  
                    	if(!buildNameWhld.equals("")){
                    		buildNameWhld = buildNameWhld;
                    	}
                    	if(!villageNameWhld.equals("")){
                    		buildNameWhld = buildNameWhld+" "+villageNameWhld;
                    	}
                    	if(!roomNoWhld.equals("")){
                    		roomNoWhld = roomNoWhld;
                    	}
                    	
                    	// The agent address is built in the same slot order as the payer address,
                    	// but without the leading space before the building name.
                    	fullAddressWhld = buildNameWhld+" "+roomNoWhld+" "+floorNoWhld+" "+addNoWhld+" "+soiWhld+" "+mooNoWhld+" "+streetNameWhld+" "+
                    			tambonWhld+" "+amphurWhld+" "+provinceWhld;
                    	pndDet.setWhldFullAddr(fullAddressWhld);
                    	//for PDF DETAIL
                    	
						sql2 = "select INC_TYPE_CODE, TOT_TAX, TOT_AMT, PAY_CON from TMP_TAX where NID_WHLD = ? ";
						
						// TMP_TAX is searched by agent ID only. Every grouped row for that agent,
						// across all income types and pay conditions, becomes one line of this
						// DTO.
						PreparedStatement taxStmt = con.prepareStatement(sql2);
						taxStmt.setString(1, rs1.getString("NID_WHLD"));
						stmt2 = taxStmt;
	        			rs2 = taxStmt.executeQuery();
	        			
	        			ArrayList<PndDetDTO> tb1DtoList = new ArrayList<PndDetDTO>();
	        			// Totals are kept as doubles while the lines are read, then formatted once
	        			// after the loop. An agent with no TMP_TAX rows gets an empty line list
	        			// and totals formatted from 0.0.
	        			double sumPaidAmt = 0.0, sumTaxAmt = 0.0;
	        			
						while(rs2.next()){
							PndDetDTO detTax = new PndDetDTO();
							detTax.setIncomeName(PND50BisService.getIncTypeDesc(formCode,rs2.getString("INC_TYPE_CODE"),""));
							// In this variant each line's date is the master tax year, since
							// processingBis50 stores no paid date.
							detTax.setPaidDate(rs1.getString("TAX_YEAR"));
							
                            detTax.setPaidAmt(Tools.dtoa(Tools.chkNull(rs2.getString("TOT_AMT")+""),"#,##0.00"));
                            detTax.setTaxAmt(Tools.dtoa(Tools.chkNull(rs2.getString("TOT_TAX")+""),"#,##0.00"));
							
                            tb1DtoList.add(detTax);
							// A total that Double.parseDouble cannot read throws
							// NumberFormatException. The outer catch then makes the whole call
							// return null.
							sumPaidAmt += Double.parseDouble(Tools.chkNullToZero(rs2.getString("TOT_AMT")));		//Sum Amount while loop (PAID Amount)
							sumTaxAmt	+=	Double.parseDouble(Tools.chkNullToZero(rs2.getString("TOT_TAX")));	//Sum Tax while loop
							
							//CHECK CONDITION [PAY_CON] 1,2,3
							if(Tools.chkNull(rs2.getString("PAY_CON")).equals("1")){
			        			// The flags only ever get set, never cleared. An agent with lines
			        			// under pay conditions 1 and 3 ends with both payCon1 and payCon3
			        			// set, and a value other than 1, 2 or 3 sets none.
			        			pndDet.setPayCon1("1");
			        		}
			        		if(Tools.chkNull(rs2.getString("PAY_CON")).equals("2")){
			        			pndDet.setPayCon2("2");
			        		}
			        		if(Tools.chkNull(rs2.getString("PAY_CON")).equals("3")){
			        			pndDet.setPayCon3("3");
			        		}
						}
						
						pndDet.setTb1DtoList(tb1DtoList);
						
						// sumPaidAmt+"" uses the double's text form, for example 1500.0, which is
						// then formatted with the #,##0.00 pattern.
						pndDet.setSumPaidAmt(Tools.dtoa(Tools.chkNull(sumPaidAmt+""),"#,##0.00"));
						pndDet.setSumTaxAmt(Tools.dtoa(Tools.chkNull(sumTaxAmt+""),"#,##0.00"));
                		
						// The raw double total, not the formatted string, is passed to
						// Tools.thaiDecimal to produce the text form of the tax total.
						pndDet.setSumTaxAmtChar(Tools.thaiDecimal(sumTaxAmt));
						
						pndDetDto.add(pndDet); 
						
        			}//rs Bis

        		
        	}
			
				
        }catch(Exception e){
        	// Any failure replaces the list with null, so callers must check for null before using
        	// the page data.
        	System.out.println("Method setDetailReport50Bis : Rollback Exception Error : "+e);				
			pndDetDto=null;
			
        }finally{				
			// Errors while closing are ignored so that they cannot replace the value being
			// returned.
			try{
				if(con!=null)
				con.close();
				if(stmt1!=null)
				stmt1.close();
				if(stmt2!=null)
				stmt2.close();
				if(stmtMas!=null)
				stmtMas.close();	
			}catch(Exception e1){}			
		}
		return pndDetDto;
	}
	
	//PND353
	public ArrayList<PndDetDTO> setDetailReportPND353Bis(String formCode,String refDocNo,int startRow, int endRow,int pageOfPdf) {
		// Does the same per-row build as setDetailReport50Bis, but master rows come from
		// PND353BIS_MAS and only two form codes yield an issue code. Each line's income name uses
		// the stored INC_TYPE_DESC, and its date comes from TMP_TAX.PAID_DATE, so TMP_TAX must be
		// filled by processingBis50Pnd353. Returns null on any exception and an empty list for an
		// empty range.
		ArrayList<PndDetDTO> pndDetDto = new ArrayList<PndDetDTO>();
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		Day today = new Day();
		today.setYearType('E');
        
        Connection con = null;
        Statement stmtMas = null;
        Statement stmt1 = null;
        Statement stmt2 = null;
        
        ResultSet rsMas = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        
        String sqlMas = "";
        String sql1 = "";
        String sql2 = "";
        
        ArrayList<String> tmpNidwhld = new ArrayList<String>();
        
        Tools tools = new Tools();
        
        String buildName = "";
        String roomNo = "";
        String floorNo = "";
        String villageName = "";
        String addNo = "";
        String mooNo = "";
        String soi = "";
        String streetName = "";
        String tambon = "";
        String amphur = "";
        String province = "";
        String postalCode = "";
        String fullAddress = "";
        
        String buildNameWhld = "";
        String roomNoWhld = "";
        String floorNoWhld = "";
        String villageNameWhld = "";
        String addNoWhld = "";
        String mooNoWhld = "";
        String soiWhld = "";
        String streetNameWhld = "";
        String tambonWhld = "";
        String amphurWhld = "";
        String provinceWhld = "";
        String postalCodeWhld = "";
        String fullAddressWhld = "";
        
        String issueCode = "";
        
        // Only these two form codes set the issue code. Any other leaves the middle part of the
        // issue number empty.
        if(formCode.equals("ภงด3")){
			
        	issueCode = "3";
			
		}else if(formCode.equals("ภงด53")){
			
			issueCode = "53";
			
		}
        
        try {
        	con = SQLiteConnection.getConnection(config.getDBName());        	
        	
        	tmpNidwhld = PND50BisService.getNidWhldFromTmpTax();
        	for(int i=startRow; i<=endRow; i++ ){
        		
    			// Uses the same query shape as the other detail method with PND353BIS_MAS as the
    			// master table. Detail rows are still taken from PNDBIS_DET by ROWID, and fund
    			// amounts are joined the same way.
    			sql1 =  "select M.NID, (select description from rdbtitle where title_code= M.TITLE_CODE "+
    					"and inuse='1') as tit_NAM,M.FIRST_NAME, M.SUR_NAME, M.BUILD_NAME, M.VILLAGE_NAME, M.FLOOR_NO, M.ROOM_NO, M.ADD_NO, M.MOO_NO, "+
    					"M.SOI, M.STREET_NAME, M.MOI_CODE, M.POSTAL_CODE, M.TAX_YEAR, "+
    						"P.NID_WHLD, P.TITLE_NAME, P.FNAME_WHLD, P.SNAME_WHLD, P.BUILD_NAME as buildNameW, P.VILLAGE_NAME as VillageNameW, P.FLOOR_NO as floorNoW, P.ROOM_NO as roomNoW, P.ADD_NO as addNoW, "+
    						"P.MOO_NO as mooNoW, P.SOI as soiW, P.STREET_NAME as StreetNameW, P.TAMBON as tambonW, "+
    						"P.AMPHUR as amphurW, P.PROVINCE as provinceW, P.POSTAL_CODE as postcodeW, "+
    						"GPF_AMT, SSO_AMT, PVD_AMT "+
    					"from PND353BIS_MAS m left join PNDBIS_DET p left join fund_detail f on p.nid_whld=f.nidw and m.nid=f.nid and m.tax_year=f.tax_year "+
    					"where P.ROWID='"+i+"' ";
        			
        			stmt1 = con.createStatement();
          			rs1 = stmt1.executeQuery(sql1);
        			
        			while(rs1.next()){
                    
        				PndDetDTO pndDet = new PndDetDTO();				
                    
        				
        				pndDet.setGpfAmt(Tools.dtoa(Tools.chkNull(rs1.getString("GPF_AMT")+""),"#,##0.00"));
                    	pndDet.setSsoAmt(Tools.dtoa(Tools.chkNull(rs1.getString("SSO_AMT")+""),"#,##0.00"));
                    	pndDet.setPvdAmt(Tools.dtoa(Tools.chkNull(rs1.getString("PVD_AMT")+""),"#,##0.00"));
                    	
                    	
        				pndDet.setFormCode(formCode);
        				pndDet.setRefDocNo(Tools.refDocNoFormatToFormal(refDocNo));
                    	pndDet.setIssueDate("");
                    	
                    	pndDet.setNid(rs1.getString("NID"));
                    	pndDet.setNidName(rs1.getString("tit_NAM")+" "+rs1.getString("FIRST_NAME")+" "+rs1.getString("SUR_NAME"));
                    	
                    	buildName = Tools.chkNull(rs1.getString("BUILD_NAME"));
                    	
                    	villageName = Tools.chkNull(rs1.getString("VILLAGE_NAME"));
                    	
                    	floorNo = Tools.chkNull(rs1.getString("FLOOR_NO"));
                    	roomNo = Tools.chkNull(rs1.getString("ROOM_NO"));
                    	addNo = Tools.chkNull(rs1.getString("ADD_NO"));                		
                    	
                    	mooNo = Tools.chkNull(rs1.getString("MOO_NO"));
                    	
                    	soi = Tools.chkNull(rs1.getString("SOI"));
                    	streetName = Tools.chkNull(rs1.getString("STREET_NAME"));                		
                    	
                    	if(!Tools.chkNull(rs1.getString("MOI_CODE")).equals("")){
                    		tambon = Tools.chkNull(PND50BisService.getMoiName(rs1.getString("MOI_CODE")));
                    		amphur = Tools.chkNull(PND50BisService.getMoiName(rs1.getString("MOI_CODE").substring(0, 4)+"00"));                			
                    		province = Tools.chkNull(PND50BisService.getMoiName(rs1.getString("MOI_CODE").substring(0, 2)+"0000"));	
                    	}
                    	
                    	postalCode = Tools.chkNull(rs1.getString("POSTAL_CODE"));
                    	
                    	// In this variant the building name gets no leading space, so building A,
                    	// village B and room 12 start the address as "A B 12".
                    	if(!buildName.equals("")){
                    		buildName = buildName;
                    	}
                    	if(!villageName.equals("")){
                    		buildName = buildName+" "+villageName;
                    	}
                    	if(!roomNo.equals("")){
                    		roomNo = roomNo;
                    	}
                    	
                    	fullAddress = buildName+" "+roomNo+" "+floorNo+" "+addNo+" "+soi+" "+mooNo+" "+streetName+" "+
        						tambon+" "+amphur+" "+province;
                    	pndDet.setFullAddr(fullAddress);                    	
                    	pndDet.setFormSeq(i+"");
                    	
                    	
                    	// Built like the other variant's issue number: tax year T, form code
                    	// mapping to 53 and row 5 give T-53-5.
                    	pndDet.setIssueNo(rs1.getString("TAX_YEAR")+"-"+issueCode+"-"+i);
                    	
                    	pndDet.setNidWhld(rs1.getString("NID_WHLD"));
                    	
                    	pndDet.setNidWhldName(rs1.getString("TITLE_NAME")+" "+rs1.getString("FNAME_WHLD")+" "+rs1.getString("SNAME_WHLD"));
                    	
                    	//for PDF DETAIL  
                    	buildNameWhld = Tools.chkNull(rs1.getString("buildNameW"));
                    		
                    	villageNameWhld = Tools.chkNull(rs1.getString("villageNameW"));
                    	floorNoWhld = Tools.chkNull(rs1.getString("floorNoW"));
                    	roomNoWhld = Tools.chkNull(rs1.getString("roomNoW"));
                    	addNoWhld = Tools.chkNull(rs1.getString("addNoW"));                		
                    	
                    	mooNoWhld = Tools.chkNull(rs1.getString("mooNoW"));
                    	
                    	soiWhld = Tools.chkNull(rs1.getString("soiW"));
                    	streetNameWhld = Tools.chkNull(rs1.getString("StreetNameW"));                		
                    	
                    	tambonWhld = Tools.chkNull(rs1.getString("tambonW"));
                    	amphurWhld = Tools.chkNull(rs1.getString("amphurW"));                			
                    	provinceWhld = Tools.chkNull(rs1.getString("provinceW"));
                    	postalCodeWhld = Tools.chkNull(rs1.getString("postcodeW"));                		
                    	
                    	//for PDF DETAIL  
                    	if(!buildNameWhld.equals("")){
                    		buildNameWhld = buildNameWhld;
                    	}
                    	if(!villageNameWhld.equals("")){
                    		buildNameWhld = buildNameWhld+" "+villageNameWhld;
                    	}
                    	if(!roomNoWhld.equals("")){
                    		roomNoWhld = roomNoWhld;
                    	}
                    	
                    	fullAddressWhld = buildNameWhld+" "+roomNoWhld+" "+floorNoWhld+" "+addNoWhld+" "+soiWhld+" "+mooNoWhld+" "+streetNameWhld+" "+
                    			tambonWhld+" "+amphurWhld+" "+provinceWhld;
                    	pndDet.setWhldFullAddr(fullAddressWhld);
                    	//for PDF DETAIL
                    		
							sql2 = "select INC_TYPE_CODE,INC_TYPE_DESC,PAID_DATE, TOT_TAX, TOT_AMT, PAY_CON from TMP_TAX where NID_WHLD = ? ";
							
							// This lookup also reads INC_TYPE_DESC and PAID_DATE. The
							// processingBis50 fill stores these as empty text and NULL.
							PreparedStatement taxStmt = con.prepareStatement(sql2);
							taxStmt.setString(1, rs1.getString("NID_WHLD"));
							stmt2 = taxStmt;
		        			rs2 = taxStmt.executeQuery();
		        			
		        			ArrayList<PndDetDTO> tb1DtoList = new ArrayList<PndDetDTO>();
		        			double sumPaidAmt = 0.0, sumTaxAmt = 0.0;
		        			
							while(rs2.next()){
								PndDetDTO detTax = new PndDetDTO();
								// The stored income description is passed together with the code.
								// The other variant passes an empty string instead.
								detTax.setIncomeName(PND50BisService.getIncTypeDesc(formCode,rs2.getString("INC_TYPE_CODE"),rs2.getString("INC_TYPE_DESC")));
								// Each line keeps its own paid date, passed through getYearThai,
								// so one agent's lines can show different dates.
								detTax.setPaidDate(PND50BisService.getYearThai(rs2.getString("PAID_DATE")));
								
	                            detTax.setPaidAmt(Tools.dtoa(Tools.chkNull(rs2.getString("TOT_AMT")+""),"#,##0.00"));
	                            detTax.setTaxAmt(Tools.dtoa(Tools.chkNull(rs2.getString("TOT_TAX")+""),"#,##0.00"));
								
	                            tb1DtoList.add(detTax);
	                            // The sums work as in the other variant: an unparseable total
	                            // throws, and the whole call returns null.
	                            sumPaidAmt += Double.parseDouble(Tools.chkNullToZero(rs2.getString("TOT_AMT")));		//Sum Amount while loop (PAID Amount)
	                            sumTaxAmt	+=	Double.parseDouble(Tools.chkNullToZero(rs2.getString("TOT_TAX")));	//Sum Tax while loop
								
								
								//CHECK CONDITION [PAY_CON] 1,2,3
								if(Tools.chkNull(rs2.getString("PAY_CON")).equals("1")){
				        			pndDet.setPayCon1("1");
				        		}
				        		if(Tools.chkNull(rs2.getString("PAY_CON")).equals("2")){
				        			pndDet.setPayCon2("2");
				        		}
				        		if(Tools.chkNull(rs2.getString("PAY_CON")).equals("3")){
				        			pndDet.setPayCon3("3");
				        		}
							}
							
							pndDet.setTb1DtoList(tb1DtoList);
							pndDet.setSumPaidAmt(Tools.dtoa(Tools.chkNull(sumPaidAmt+""),"#,##0.00"));
							pndDet.setSumTaxAmt(Tools.dtoa(Tools.chkNull(sumTaxAmt+""),"#,##0.00"));
	                		
							pndDet.setSumTaxAmtChar(Tools.thaiDecimal(sumTaxAmt));
							
							pndDetDto.add(pndDet);
							
        			}//rs Bis
        	}
			
				
        }catch(Exception e){
        	// Any failure discards the partial list and returns null.
        	System.out.println("Method setDetailReport50Bis : Rollback Exception Error : "+e);				
			pndDetDto=null;
			
        }finally{				
			try{
				if(con!=null)
				con.close();
				if(stmt1!=null)
				stmt1.close();
				if(stmt2!=null)
				stmt2.close();
				if(stmtMas!=null)
				stmtMas.close();
				
			}catch(Exception e1){}
			
		}

		return pndDetDto;
	}
	
	
	/*
	 * Get Data Signature Template
	 */
	public ArrayList<SignatureDTO> getDataSignature(String signId) {
		// Looks up one active signer row, FILE_STATUS '1', by SIGN_ID, and the limit means the
		// list holds at most one element. No match gives an empty list. Any exception is
		// swallowed, and the list is returned as filled so far.
		ArrayList<SignatureDTO> listSignDto = new ArrayList<SignatureDTO>();
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
        Connection con = null;
        PreparedStatement stmt1 = null;
        ResultSet rs1 = null;
        
        String sql1 = "";        
		
        try {
        	con = SQLiteConnection.getConnection(config.getDBName());        	
        			
			sql1 = "select * from SIGNATUREINFO where SIGN_ID=? and FILE_STATUS='1' limit 1";
			stmt1 = con.prepareStatement(sql1);
			stmt1.setString(1, signId);
			rs1 = stmt1.executeQuery();

			while(rs1.next()){
				
				SignatureDTO signData = new SignatureDTO();
				signData.setSignId(rs1.getString("SIGN_ID"));
				signData.setTitleName(rs1.getString("TITLE_NAME"));
				signData.setFirstName(rs1.getString("FIRSTNAME"));
				signData.setSurName(rs1.getString("SURNAME"));
				signData.setJobPosition(rs1.getString("JOB_POSITION"));
				signData.setIssueDate(rs1.getString("ISSUE_DATE"));
				signData.setIssueMonth(rs1.getString("ISSUE_MONTH"));
				signData.setIssueYear(rs1.getString("ISSUE_YEAR"));
				signData.setPathFile(rs1.getString("FILE_PATH"));
				signData.setFileName(rs1.getString("FILE_NAME"));
				
				listSignDto.add(signData);
			}
				
        }catch(Exception e){}			
		
		// Closes the result set, then the statement, then the connection, skipping any that were
		// never created and ignoring errors from closing.
		try{
			if(rs1!=null)
			rs1.close();
			if(stmt1!=null)
			stmt1.close();
			if(con!=null)
			con.close();
		}catch(Exception e1){}
		
		return listSignDto;
	}
	
}
