/*
 * Loads the DB01 master records for one taxpayer and submission from a pipe-delimited CSV file and
 * turns them into report data. The constructor must run first, because it sets masFile and fills
 * db01MasList, which retrieveMasReport and preparePrintReport read. Only the first master record
 * is used. preparePrintReport decides from the file name whether to request a reference document
 * number from a web service, and getMas copies the first record into a PndDto with formatted
 * totals.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.svs.bean.Db01DetBean;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class DB01Report {
	
	private String pndType = "DB01";
	private final int recordPerPage = 6;
	private ArrayList<Db01MasBean> db01MasList;
	private ArrayList<Db01DetBean> db01DetList;
	private String masFile;
	
	public ArrayList<Db01MasBean> getDb01MasList() {
		return db01MasList;
	}
	
	public void setDb01MasList(ArrayList<Db01MasBean> db01MasList) {
		this.db01MasList = db01MasList;
	}
	
	public ArrayList<Db01DetBean> getPnd53DetList() {
		return db01DetList;
	}
	
	public void setPnd53DetList(ArrayList<Db01DetBean> db01DetList) {
		this.db01DetList = db01DetList;
	}
	
	public DB01Report(String fileType, String nid, String noOfSend) throws Exception{
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");	
		
		// Only a csv fileType sets masFile and loads the list; for any other value both stay null.
		// The path has the form import dir/DB01/DB01_MAS_nid_noOfSend.csv.
		if(fileType.equalsIgnoreCase("csv")){
			this.masFile = config.getPathImportCSV()+File.separator+pndType+File.separator+
					pndType+"_MAS_"+nid+"_"+noOfSend+".csv";									
			this.db01MasList = FileUtils.readTextDelimitedtoArrayList(this.masFile, "\\|");	
		}
	}
	
	public ArrayList<Db01MasBean> retrieveMasReport(){
		// Calls changeAttrFormatForReport on the first bean only and returns the same list
		// instance, not a copy.
		this.db01MasList.get(0).changeAttrFormatForReport();
		return this.db01MasList;
	}
	
	public GetRefDocNoResponseDTO preparePrintReport() throws Exception{
		GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();
		boolean onlineFlag = ReportFunctionService.getOnlineFlag(new File(masFile).getName());
		// When the online flag for this file name is off, the method returns at once with an empty
		// reference document number and certificate error status 0, and the web service is not
		// called.
		if(onlineFlag == false){
			ret.setRefDocNo("");
			ret.setCertErrorStatus("0");
			return ret;
		}
		
		// The web service is called only for a file that checkSentFile reports as sent, using the
		// first record's NID, form type, year and period; otherwise the new empty response is
		// returned.
		if(ReportFunctionService.checkSentFile(new File(masFile).getName())){
			Db01MasBean mas = this.db01MasList.get(0);
			ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNID(), pndType, mas.getFORM_TYPE(),
					mas.getYEAR(), mas.getPERIOD());
					
		}	
		
		return ret;
	}
	
	public ArrayList<PndDto> getMas(ArrayList<Db01MasBean> masList){
		
		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = new PndDto();
		// An empty input list gives an empty result; otherwise exactly one PndDto is built from
		// the first record.
		if(masList.size()>0){
			dto.setPayerType(masList.get(0).getPAYER_TYPE());	
			dto.setPeriod(masList.get(0).getPERIOD());	
			dto.setYear(masList.get(0).getYEAR());
			dto.setTitleCode(masList.get(0).getTITLE_DESC());	
			dto.setFirstName(masList.get(0).getFIRST_NAME());
			dto.setSurName(masList.get(0).getSUR_NAME());
			dto.setFullName(masList.get(0).getTITLE_DESC()+" "+masList.get(0).getFIRST_NAME()+" "+masList.get(0).getSUR_NAME());	
			dto.setBuildName(masList.get(0).getBUILD_NAME());
			dto.setVillageName(masList.get(0).getVILLAGE_NAME());
			dto.setFloorNo(masList.get(0).getFLOOR_NO());		
			dto.setRoomNo(masList.get(0).getROOM_NO());	
			dto.setAddNo(masList.get(0).getADD_NO());		
			dto.setMooNo(masList.get(0).getMOO_NO());	
			dto.setSoi(masList.get(0).getSOI());	
			dto.setYaek(masList.get(0).getYAEK());	
			dto.setStreetName(masList.get(0).getSTREET_NAME());
			dto.setMoiCode(masList.get(0).getMOI_CODE());	
			dto.setTumbon(masList.get(0).getTAMBON());	
			dto.setUmphor(masList.get(0).getAMPHUR());
			dto.setProvince(masList.get(0).getPROVINCE());
			dto.setTelephone(masList.get(0).getTELEPHONE());	
			
			String postalCode = masList.get(0).getPOSTAL_CODE();
			// The postal code is split into one character per box only when it has exactly five
			// characters, so 10200 gives 1, 0, 2, 0, 0; any other length leaves all five parts
			// unset.
			if(postalCode.length()==5){
				dto.setPostalCode1(postalCode.substring(0,1));	
				dto.setPostalCode2(postalCode.substring(1,2));	
				dto.setPostalCode3(postalCode.substring(2,3));	
				dto.setPostalCode4(postalCode.substring(3,4));	
				dto.setPostalCode5(postalCode.substring(4,5));	
			}
			
			String formType = masList.get(0).getFORM_TYPE();
			String incdForm = "";
			String submitNo = "";
			// Form type 00 gives incdForm 0 and no submit number. Any other value gives incdForm 1
			// and a submit number with its leading zero dropped, so 02 becomes 2 while 12 stays
			// 12.
			if(formType.equals("00")){
				incdForm = "0";
			}else if(!formType.equals("00")){
				incdForm = "1";
				submitNo = formType.startsWith("0")==true?formType.substring(1,2):formType;
			}
			
			dto.setIncdForm(incdForm);
			dto.setSubmitNo(submitNo);
			
			String totNum = Tools.dtoa(masList.get(0).getTOT_NUM().replaceAll(",",""), "#,##0");
			
			// Each total has its grouping commas removed, is parsed as a BigDecimal and is
			// reformatted with two decimals, so 1234567.5 becomes 1,234,567.50.
			String totAmt =  (new DecimalFormat("###,###,##0.00")).format(new BigDecimal(
					Tools.chkNullToZero(String.valueOf(masList.get(0).getTOT_AMT().replaceAll(",", "")))));					
			String totTax =  (new DecimalFormat("###,###,##0.00")).format(new BigDecimal(
					Tools.chkNullToZero(String.valueOf(masList.get(0).getTOT_TAX().replaceAll(",", "")))));					
			String totInt =  (new DecimalFormat("###,###,##0.00")).format(new BigDecimal(
					Tools.chkNullToZero(String.valueOf(masList.get(0).getTOT_INT().replaceAll(",", "")))));
			
			dto.setNoOfCase(totNum);
			dto.setTotAmt(totAmt);
			dto.setTotTax(totTax);
			dto.setTotInt(totInt);
			
			list.add(dto);
		}
		
		return list;
	}
}
