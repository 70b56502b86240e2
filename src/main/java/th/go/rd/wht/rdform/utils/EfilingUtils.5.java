package th.go.rd.wht.rdform.utils;
import java.sql.SQLException;
import java.util.logging.Level;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import th.go.rd.wht.rdform.efiling.pnd1.PND1MasBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2MasBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3MasBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53MasBean;
import th.go.rd.wht.rdform.log.LoggerSQLite;

/**
 * Static helpers for e-filing forms. It holds no state apart from the logger.
 */
public class EfilingUtils {
	
	/**
	 * The log4j logger records load failures. The java.util.logging calls in the catch block are
	 * used only when the SQLite log itself fails.
	 */
	static final Logger logger = Logger.getLogger(EfilingUtils.class);
	
	// Loads a PND master bean from an XML master file, choosing the bean type
	// by the form name in the file path.
	public static Object loadPNDMaster(String pathXmlMaster){
		// Stays null if the path names none of the four forms, or if the path is null. The
		// NullPointerException from toLowerCase is caught below, so a null path returns null after
		// logging "null" as the file name.
		Object obj=null;
		Document doc=null;
	
		// Every exception from reading the file is caught here and never rethrown. Callers see
		// failure only as a null or empty bean, not as an exception.
		try {
			// The test is "> 0", not ">= 0", so a path whose lower-cased text starts with "pnd1"
			// is not matched by this branch. Matching ignores case, so "PND1" and "Pnd1" also
			// select it. Branches are tested in order, so a path containing "pnd1" anywhere, for
			// example in a folder name, is read as PND1 even if the file is another form.
			if(pathXmlMaster.toLowerCase().indexOf("pnd1")>0){
				// If getConfigXML or a later lookup throws, obj is still this blank bean when the
				// catch runs. The caller then gets an empty PND1MasBean rather than null, so a
				// non-null result does not prove the file loaded.
				obj=new PND1MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND1MasBean bean=new PND1MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				// The XML tag and the setter differ: the tag is BAT_DATE, the setter is
				// setBATDATE. Renaming either side silently leaves the field unset.
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				// The tag BAT_NO feeds setBATNO. The other fields use the same name on both sides.
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				// Only the PND1 branch reads DOC_DATE and DOC_NO. The other forms do not fill
				// these fields here.
				bean.setDOC_DATE(ResourcesFactory.getElementValueByTagName(doc, "DOC_DATE"));
				bean.setDOC_NO(ResourcesFactory.getElementValueByTagName(doc, "DOC_NO"));
				// EDIT_ATT_FLAG is read only for PND1 and PND2. PND3 and PND53 skip it.
				bean.setEDIT_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_ATT_FLAG"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setPIN(ResourcesFactory.getElementValueByTagName(doc, "PIN"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));
				bean.setSOURCE_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_ATT_FLAG"));
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				// The tag is SUR_AMOUNT but the setter is setSUR_AMT. All four branches use this
				// same pairing.
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUPLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "UPLOAD_FLAG"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				// The fully populated bean replaces the placeholder only after every tag has been
				// read.
				obj=bean;
				
			}else if(pathXmlMaster.toLowerCase().indexOf("pnd2")>0){
				// On a failure part-way through, the caller gets this blank PND2MasBean instead of
				// null.
				obj=new PND2MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND2MasBean bean=new PND2MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				// PND2 reads the same set of tags as PND1, except DOC_DATE and DOC_NO.
				bean.setEDIT_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_ATT_FLAG"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setPIN(ResourcesFactory.getElementValueByTagName(doc, "PIN"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));
				bean.setSOURCE_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_ATT_FLAG"));
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUPLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "UPLOAD_FLAG"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
				
			}else if(pathXmlMaster.toLowerCase().indexOf("pnd3")>0){
				// On a failure part-way through, this blank PND3MasBean is returned.
				obj=new PND3MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND3MasBean bean=new PND3MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				// PND3 has no EDIT_ATT_FLAG or SOURCE_ATT_FLAG. It adds SECTION3, SECTION48 and
				// SECTION50 instead.
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setPIN(ResourcesFactory.getElementValueByTagName(doc, "PIN"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				// SECTION3 is shared by PND3 and PND53. SECTION48 and SECTION50 are read only for
				// PND3.
				bean.setSECTION3(ResourcesFactory.getElementValueByTagName(doc, "SECTION3"));
				bean.setSECTION48(ResourcesFactory.getElementValueByTagName(doc, "SECTION48"));
				bean.setSECTION50(ResourcesFactory.getElementValueByTagName(doc, "SECTION50"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));				
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUPLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "UPLOAD_FLAG"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
				
			}else if(pathXmlMaster.toLowerCase().indexOf("pnd53")>0){
				// On a failure part-way through, this blank PND53MasBean is returned.
				obj=new PND53MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND53MasBean bean=new PND53MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				// PND53 reads no PIN tag and, further down, no UPLOAD_FLAG tag, unlike the other
				// three forms.
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSECTION3(ResourcesFactory.getElementValueByTagName(doc, "SECTION3"));
				// SECTION65 and SECTION69 are read only for PND53.
				bean.setSECTION65(ResourcesFactory.getElementValueByTagName(doc, "SECTION65"));
				bean.setSECTION69(ResourcesFactory.getElementValueByTagName(doc, "SECTION69"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));				
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
			}
			
		} catch (Exception e) {
			// The message gives only the path. The cause of the exception is not logged.
			logger.error("Can not load File [ "+pathXmlMaster+" ]");
			try {
				// The error is also stored through LoggerSQLite under code E0038. That call can
				// itself fail with the two checked exceptions below.
				LoggerSQLite.log("E0038","Can not load File [ "+pathXmlMaster+" ]");
			} catch (ClassNotFoundException ex) {
				// A failure to write the SQLite log goes to java.util.logging and is swallowed.
				// Either way, the method still returns.
				java.util.logging.Logger.getLogger(EfilingUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(EfilingUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		
		// The result is one of PND1MasBean, PND2MasBean, PND3MasBean or PND53MasBean, or null.
		// Callers must check the runtime type before casting.
		return obj;
	}
	
	

}
