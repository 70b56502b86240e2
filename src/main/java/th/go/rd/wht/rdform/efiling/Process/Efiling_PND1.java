/*
 * Command-line tool that turns one PND1 submission into E-Filing text files and a zip; the
 * submission is stored as master (MAS), detail (DET), detail-tax (DET_TAX) and summary (SUM) files
 * in csv, pipe-delimited or xml form. main builds the input file names from the ID and send
 * number, reads them with FileUtils and converts the rows into E-Filing beans with EfilingUtils.
 * The bean built from the first MAS row is passed to every detail, master and summary write. For
 * csv and txt input, DET and DET_TAX are read and written in batches tracked by one shared record
 * offset, while xml input is handled in a single pass. All output goes to a temp folder under the
 * configured export path, and that folder is then handed to zipEfiling.
 */
package th.go.rd.wht.rdform.efiling.Process;

import java.io.File;
import java.util.ArrayList;

import th.go.rd.wht.rdform.efiling.pnd1.PND1DetBean;
import th.go.rd.wht.rdform.efiling.pnd1.PND1MasBean;
import th.go.rd.wht.rdform.efiling.pnd1.PND1SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.utils.EfilingUtils;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;

/**
 * Holds no state; all work happens in the static main.
 */
public class Efiling_PND1 {

	public Efiling_PND1() {
	}

	/**
	 * Expects five positional arguments: form type, ID, send number, file format (csv, txt or xml)
	 * and input folder. With fewer, args[n] throws, and the catch at the end only prints the
	 * error.
	 */
	public static void main(String[] args) {
		
		try {
			            
			// Config is loaded from a fixed path; getPathExportEFiling uses it together with
			// pndType to choose the export folder.
			ResourcesFactory config = new ResourcesFactory(
					"C:/rdform/config/config.xml");
			
			String pndType 			= args[0];
			String nid 				= args[1];
			String noOfSend 		= args[2];	
			String fileFormat 		= args[3];
			// Concatenated straight onto file names, so it must already end with a separator.
			String pathFileFolder 	= args[4];
			String pathFileMas;
			String pathFileDet;
			String pathFileDetTax;
			String pathFileSum;
			String efilingPath;
			// Starts as null so the first pass of the detail loop always runs.
			String pathEFilingDetbean = null;
			ArrayList<Pnd1MasBean>    arrMasBean          = null;// list of MAS record 
			ArrayList<Pnd1DetBean>    arrDetBean          = null;// list of DET record
			ArrayList<Pnd1DetTaxBean> arrDetTaxBean		  = null;// list of DETTAX record
			ArrayList<Pnd1SumBean> 	  arrSumBean          = null;// list of SUM record
			ArrayList<PND1DetBean>    efilingDetBeanList  = null;// list of DET record for E-Filing Process			
			ArrayList<PND1SumBean> 	  efilingSumBeanList  = null;// list of SUM record for E-Filing Process
			PND1MasBean 		      efilingMasBean      = null;// Main bean for E-Filing Process
			int startReadRecord 	= 0;//mark start read every records
			// Running totals of DET and DET_TAX rows read across all batches.
			int countDetRecord 		= 0;
			int countDetTaxRecord 	= 0;
			
			// The three format checks are separate, exact and case-sensitive; any other value
			// skips all three and the method ends without output.
			if ("csv".equals(fileFormat)) {
				// Example: folder "in/", ID "123", send "1" gives "in/PND1_MAS_123_1.csv".
				pathFileMas = pathFileFolder + "PND1_MAS_" + nid + "_" + noOfSend + ".csv";
				pathFileDet = pathFileFolder + "PND1_DET_" + nid + "_" + noOfSend + ".csv";
				pathFileDetTax = pathFileFolder + "PND1_DET_TAX_" + nid + "_" + noOfSend + ".csv";
				pathFileSum = pathFileFolder + "PND1_SUM_" + nid + "_" + noOfSend + ".csv";
				
				// MAS and SUM are read whole; the delimiter is a regex, so the comma is escaped.
				arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\,");				
				arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\,");
							
				efilingPath = ResourcesUtils.getPathExportEFiling(config, pndType) + System.getProperty("file.separator") + "temp"; // E-Filing Folder Path
				
				// Only the first MAS row is used; an empty MAS file makes get(0) throw.
				efilingMasBean = EfilingUtils.getPND1MasBean(arrMasBean.get(0));

				// Each pass reads the next batch of DET and DET_TAX rows from startReadRecord,
				// converts them and writes them out; the path returned by createDetailTxtPND1
				// decides whether another pass runs.
				while (pathEFilingDetbean != "") {

					// The offset overload reads from record startReadRecord onward; DET_TAX is
					// read from the same offset as DET.
					arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\,", startReadRecord);
					arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\,", startReadRecord);

					efilingDetBeanList = EfilingUtils.getPND1DetBean(arrDetBean, arrDetTaxBean);
									
					// The offset advances only by the DET batch size, so DET_TAX stays in step
					// only if its rows line up one-to-one with DET rows.
					startReadRecord += arrDetBean.size();					 			
					pathEFilingDetbean = EfilingUtils.createDetailTxtPND1(efilingPath, efilingMasBean, efilingDetBeanList);
	
					System.out.println("----------DET------------[" + pathEFilingDetbean + "]");
					System.out.println(EfilingUtils.getDetailTxtPND1(efilingMasBean, efilingDetBeanList));
					
					// Adding a size of zero would leave the totals unchanged, so the checks only
					// skip a no-op.
					if(arrDetBean.size() > 0)
							countDetRecord += arrDetBean.size();
			
					if(arrDetTaxBean.size() > 0)
							countDetTaxRecord += arrDetTaxBean.size();
					
				}
				
				// SUM rows are converted only after every detail batch has been written.
				efilingSumBeanList = EfilingUtils.getPND1SumBean(arrSumBean);
				
				// The master and summary files are written last, into the same temp folder as the
				// detail files.
				String pathEFilingMasbean = EfilingUtils.createMasterTxtPND1(efilingPath,efilingMasBean);
				String pathEFilingSumbean = EfilingUtils.createSumTxtPnd1(efilingPath,efilingMasBean, efilingSumBeanList);			
		
				System.out.println("----------MAS------------[" + pathEFilingMasbean + "]");
				System.out.println(EfilingUtils.getMasterTxtPND1(efilingMasBean));
				System.out.println("----------SUM------------[" + pathEFilingSumbean + "]");
				System.out.println(EfilingUtils.getSumTxtPnd1(efilingMasBean, efilingSumBeanList));
				
				// pathFolder is efilingPath cut at its last file separator, the one the temp folder
				// was appended with. If efilingPath has none, substring(0, -1) throws.
				String pathFolder = efilingPath.substring(0, efilingPath.lastIndexOf(System.getProperty("file.separator")));
				
				String fileName = new File(pathEFilingMasbean).getName();			
				// Drops the last five characters of the master file name and adds ".zip"; a
				// 12-character name keeps its first 7. A name shorter than five characters makes
				// substring throw.
				String zipName = fileName.substring(0, fileName.length()-5) + ".zip";	
				
				// Receives the temp folder, its parent folder and the derived zip name.
				EfilingUtils.zipEfiling(new File(efilingPath),pathFolder,zipName);
			}
			
			// Same flow as the csv branch with the same file names; only the delimiter changes to
			// a pipe, escaped because the split is a regex.
			if ("txt".equals(fileFormat)) {
				pathFileMas = pathFileFolder + "PND1_MAS_" + nid + "_" + noOfSend + ".csv";
				pathFileDet = pathFileFolder + "PND1_DET_" + nid + "_" + noOfSend + ".csv";
				pathFileDetTax = pathFileFolder + "PND1_DET_TAX_" + nid + "_" + noOfSend + ".csv";
				pathFileSum = pathFileFolder + "PND1_SUM_" + nid + "_" + noOfSend + ".csv";
				
				arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
				arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");
							
				efilingPath = ResourcesUtils.getPathExportEFiling(config, pndType) + System.getProperty("file.separator") + "temp"; // E-Filing Folder Path
				
				efilingMasBean = EfilingUtils.getPND1MasBean(arrMasBean.get(0));

				while (pathEFilingDetbean != "") {
					
					arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|", startReadRecord);
					arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|", startReadRecord);
					efilingDetBeanList = EfilingUtils.getPND1DetBean(arrDetBean, arrDetTaxBean);
									
					startReadRecord += arrDetBean.size();				
					pathEFilingDetbean = EfilingUtils.createDetailTxtPND1(efilingPath, efilingMasBean, efilingDetBeanList);
					System.out.println("----------DET------------[" + pathEFilingDetbean + "]");
					System.out.println(EfilingUtils.getDetailTxtPND1(efilingMasBean, efilingDetBeanList));
					
					if(arrDetBean.size() > 0)
							countDetRecord += arrDetBean.size();
			
					if(arrDetTaxBean.size() > 0)
							countDetTaxRecord += arrDetTaxBean.size();					
				}
				
				efilingSumBeanList = EfilingUtils.getPND1SumBean(arrSumBean);
				
				String pathEFilingMasbean = EfilingUtils.createMasterTxtPND1(efilingPath,efilingMasBean);				
				String pathEFilingSumbean = EfilingUtils.createSumTxtPnd1(efilingPath,efilingMasBean, efilingSumBeanList);			
		
				System.out.println("----------MAS------------[" + pathEFilingMasbean + "]");
				System.out.println(EfilingUtils.getMasterTxtPND1(efilingMasBean));
				System.out.println("----------SUM------------[" + pathEFilingSumbean + "]");
				System.out.println(EfilingUtils.getSumTxtPnd1(efilingMasBean, efilingSumBeanList));
				
				// Same parent-folder cut as in the csv branch.
				String pathFolder = efilingPath.substring(0, efilingPath.lastIndexOf(System.getProperty("file.separator")));
				
				String fileName = new File(pathEFilingMasbean).getName();
				
				String zipName = fileName.substring(0, fileName.length()-5) + ".zip";
				EfilingUtils.zipEfiling(new File(efilingPath),pathFolder,zipName);
			}

			// XML input is read whole, so there is no offset and no batching: one detail
			// conversion and one detail write.
			if ("xml".equals(fileFormat)) {

				pathFileMas = pathFileFolder + "PND1_MAS_" + nid + "_" + noOfSend + ".xml";
				pathFileDet = pathFileFolder + "PND1_DET_" + nid + "_" + noOfSend + ".xml";
				pathFileDetTax = pathFileFolder + "PND1_DET_TAX_" + nid + "_" + noOfSend + ".xml";
				pathFileSum = pathFileFolder + "PND1_SUM_" + nid + "_" + noOfSend + ".xml";

				arrMasBean = FileUtils.readXmltoArrayList(pathFileMas);
				arrDetBean = FileUtils.readXmltoArrayList(pathFileDet);
				arrDetTaxBean = FileUtils.readXmltoArrayList(pathFileDetTax);
				arrSumBean = FileUtils.readXmltoArrayList(pathFileSum);
								
				efilingPath = ResourcesUtils.getPathExportEFiling(config, pndType) + System.getProperty("file.separator") + "temp"; // E-Filing Folder Path
				
				// As in the other branches, an empty MAS list makes get(0) throw.
				efilingMasBean = EfilingUtils.getPND1MasBean(arrMasBean.get(0));

				efilingDetBeanList = EfilingUtils.getPND1DetBean(arrDetBean, arrDetTaxBean);
				efilingSumBeanList = EfilingUtils.getPND1SumBean(arrSumBean);
				
				// Here the master file is written before the detail file, whereas the batched
				// branches write every detail batch first.
				String pathEFilingMasbean = EfilingUtils.createMasterTxtPND1(efilingPath,efilingMasBean);
				pathEFilingDetbean = EfilingUtils.createDetailTxtPND1(efilingPath, efilingMasBean, efilingDetBeanList);
				String pathEFilingSumbean = EfilingUtils.createSumTxtPnd1(efilingPath,efilingMasBean, efilingSumBeanList);			
						
				System.out.println("----------MAS------------[" + pathEFilingMasbean + "]");
				System.out.println(EfilingUtils.getMasterTxtPND1(efilingMasBean));
				System.out.println("----------DET------------[" + pathEFilingDetbean + "]");
				System.out.println(EfilingUtils.getDetailTxtPND1(efilingMasBean, efilingDetBeanList));			
				System.out.println("----------SUM------------[" + pathEFilingSumbean + "]");
				System.out.println(EfilingUtils.getSumTxtPnd1(efilingMasBean, efilingSumBeanList));
	
				String pathFolder = efilingPath.substring(0, efilingPath.lastIndexOf(System.getProperty("file.separator")));
				String fileName = new File(pathEFilingMasbean).getName();
				
				// Same five-character cut of the master file name as in the other branches.
				String zipName = fileName.substring(0, fileName.length()-5) + ".zip";	
				EfilingUtils.zipEfiling(new File(efilingPath),pathFolder,zipName);
			}

		} catch (Exception ex) {
			// Any failure, including missing arguments, empty input lists or file errors, is
			// printed here and main then returns normally.
			System.out.println("Exception in create efiling PND1 , "	+ ex.getMessage());
			ex.printStackTrace();
		}
	}

}
