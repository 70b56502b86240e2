/*
 * Builds a PND53 e-filing package from source files in a given folder, named by nid and
 * no_of_send, and picks the reader from the filetype argument. EfilingUtils turns the first master
 * row and the detail plus detail-tax rows into PND53MasBean and PND53DetBean objects. These are
 * written as text files into a temp folder under the export path for pndtype and echoed to the
 * console, and then the temp folder is zipped into its parent. For csv and txt, detail rows are
 * read from a running offset and the master file is written after them. For xml, all rows are read
 * and written in one pass.
 */
package th.go.rd.wht.rdform.efiling.Process;

import java.io.File;
import java.util.ArrayList;

import th.go.rd.wht.rdform.efiling.pnd53.PND53DetBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.utils.EfilingUtils;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;

public class Efiling_PND53 {
	/**
	 * Expects five arguments in order: pndtype, nid, no_of_send, filetype_process and
	 * pathFileFolder; with fewer, the array access throws and the catch below prints it.
	 */
	public static void main(String[] args) {
		try {
			// The configuration is loaded before any argument is read, and is used only to resolve
			// the export folder for pndtype.
			ResourcesFactory config = new ResourcesFactory("C:/rdform/config/config.xml");

			String pndtype = args[0];
			String nid = args[1];
			String no_of_send = args[2];
			String filetype_process = args[3]; //csv, txt or xml
			// File names are appended straight to this folder, so it must end with a separator;
			// for example "in/" with nid "123" and no_of_send "1" gives "in/PND53_MAS_123_1.csv".
			String pathFileFolder = args[4];
			
			String pathFileMas = "";
			String pathFileDet = "";
			String pathFileDetTax = "";
			String pathEFilingMasbean = "";
			String pathEFilingDetbean = "";
			ArrayList<Pnd53MasBean> arrMasBean = null;
			ArrayList<Pnd53DetBean> arrDetBean = null;
			ArrayList<Pnd53DetTaxBean> arrDetTaxBean = null;
			ArrayList<PND53DetBean> efilingDetBeanList = null;
			PND53MasBean efilingMasBean;
			// Offset passed to each chunked read; the detail and detail-tax reads share it, and it
			// grows only by the detail row count.
			int startReadRecord = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			// The three branches are independent checks on one value, so exactly one runs or, for
			// any other value, nothing is produced and nothing is printed.
			if("csv".equals(filetype_process)){
				pathFileMas = pathFileFolder + "PND53_MAS_"+nid+"_"+no_of_send+".csv";
				pathFileDet = pathFileFolder + "PND53_DET_"+nid+"_"+no_of_send+".csv";
				pathFileDetTax = pathFileFolder + "PND53_DET_TAX_"+nid+"_"+no_of_send+".csv";
				// The delimiter is a regular expression, hence the escaped comma; the master file
				// is read whole, not in chunks.
				arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\,");
				// The temp folder is appended with the platform separator, and the zip step later
				// cuts at the last platform separator, so the two agree on the separator for
				// pathFolder to be the parent of temp.
				String efilingPath = ResourcesUtils.getPathExportEFiling(config,pndtype) + System.getProperty("file.separator")+"temp";
				// Only the first master row is used; an empty master file makes get(0) throw,
				// which ends the run in the catch block.
				efilingMasBean = EfilingUtils.getPND53MasBean(arrMasBean.get(0));
				// read the detail records in chunks until no detail file is produced
				do {
					arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet,"\\,",startReadRecord);
					// The tax file is read at the same offset as the detail file, so its rows are
					// expected to line up with detail rows; after a first chunk of 500 detail
					// rows, both reads start at 500.
					arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\,",startReadRecord);
					efilingDetBeanList = EfilingUtils.getPND53DetBean(arrDetBean,arrDetTaxBean);
					startReadRecord = startReadRecord + arrDetBean.size();
					// Each pass writes the current chunk as a detail text file into the temp
					// folder, and the returned path decides whether the loop runs again.
					pathEFilingDetbean = EfilingUtils.createDetailTxtPND53(efilingPath, efilingMasBean, efilingDetBeanList);
					System.out.println("----------DET------------["+pathEFilingDetbean+"]");
					System.out.println(EfilingUtils.getDetailTxtPND53(efilingMasBean, efilingDetBeanList));
					if(arrDetBean.size() > 0){ countDetRecord = countDetRecord + arrDetBean.size(); }
					if(arrDetTaxBean.size() > 0){ countDetTaxRecord = countDetTaxRecord + arrDetTaxBean.size(); }
					
				}while(pathEFilingDetbean != "");
				
				// The master file is written only after every detail chunk, and its file name
				// later names the zip.
				pathEFilingMasbean = EfilingUtils.createMasterTxtPND53(efilingPath, efilingMasBean);
				System.out.println("----------MAS------------["+pathEFilingMasbean+"]");
				System.out.println(EfilingUtils.getMasterTxtPND53(efilingMasBean));
				
				// lastIndexOf returns -1 when the path has no separator, and substring then throws.
				String pathFolder = efilingPath.substring(0,efilingPath.lastIndexOf(System.getProperty("file.separator")));
				String fileName = new File(pathEFilingMasbean).getName();
				// Drops the last five characters of the master file name and adds ".zip"; a
				// 12-character name such as "abcdefgh1234" becomes "abcdefg.zip", and a name
				// shorter than five characters throws.
				String zipName = fileName.substring(0,(fileName.length()-5)) + ".zip";
				// Packs the whole temp folder, detail and master files together, into an archive
				// placed in the parent folder.
				EfilingUtils.zipEfiling(new File(efilingPath), pathFolder , zipName );
			}
			if("txt".equals(filetype_process)){
				// The txt branch reads the same .csv-named files as the csv branch and differs
				// only in splitting fields on a pipe.
				pathFileMas = pathFileFolder + "PND53_MAS_"+nid+"_"+no_of_send+".csv";
				pathFileDet = pathFileFolder + "PND53_DET_"+nid+"_"+no_of_send+".csv";
				pathFileDetTax = pathFileFolder + "PND53_DET_TAX_"+nid+"_"+no_of_send+".csv";
				// The pipe must be escaped because an unescaped "|" in a regular expression means
				// alternation and would match the empty string.
				arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\|");
				String efilingPath = ResourcesUtils.getPathExportEFiling(config,pndtype) + System.getProperty("file.separator")+"temp";
				efilingMasBean = EfilingUtils.getPND53MasBean(arrMasBean.get(0));
				// read the detail records in chunks until no detail file is produced
				do {
					arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet,"\\|",startReadRecord);
					arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\|",startReadRecord);
					efilingDetBeanList = EfilingUtils.getPND53DetBean(arrDetBean,arrDetTaxBean);
					startReadRecord = startReadRecord + arrDetBean.size();
					pathEFilingDetbean = EfilingUtils.createDetailTxtPND53(efilingPath, efilingMasBean, efilingDetBeanList);
					System.out.println("----------DET------------["+pathEFilingDetbean+"]");
					System.out.println(EfilingUtils.getDetailTxtPND53(efilingMasBean, efilingDetBeanList));
					if(arrDetBean.size() > 0){ countDetRecord = countDetRecord + arrDetBean.size(); }
					if(arrDetTaxBean.size() > 0){ countDetTaxRecord = countDetTaxRecord + arrDetTaxBean.size(); }
					
				}while(pathEFilingDetbean != "");
				
				pathEFilingMasbean = EfilingUtils.createMasterTxtPND53(efilingPath, efilingMasBean);
				System.out.println("----------MAS------------["+pathEFilingMasbean+"]");
				System.out.println(EfilingUtils.getMasterTxtPND53(efilingMasBean));
				
				String pathFolder = efilingPath.substring(0,efilingPath.lastIndexOf(System.getProperty("file.separator")));
				String fileName = new File(pathEFilingMasbean).getName();
				String zipName = fileName.substring(0,(fileName.length()-5)) + ".zip";
				EfilingUtils.zipEfiling(new File(efilingPath), pathFolder , zipName );
			}
			if("xml".equals(filetype_process)){
				// XML input is read whole from each file, with no offset, and yields a single
				// detail list.
				pathFileMas = pathFileFolder + "PND53_MAS_"+nid+"_"+no_of_send+".xml";
				pathFileDet = pathFileFolder + "PND53_DET_"+nid+"_"+no_of_send+".xml";
				pathFileDetTax = pathFileFolder + "PND53_DET_TAX_"+nid+"_"+no_of_send+".xml";	
				arrMasBean = FileUtils.readXmltoArrayList(pathFileMas);
				arrDetBean = FileUtils.readXmltoArrayList(pathFileDet);
				arrDetTaxBean = FileUtils.readXmltoArrayList(pathFileDetTax);
				String efilingPath = ResourcesUtils.getPathExportEFiling(config,pndtype) + System.getProperty("file.separator")+"temp";
				efilingMasBean = EfilingUtils.getPND53MasBean(arrMasBean.get(0));
				efilingDetBeanList = EfilingUtils.getPND53DetBean(arrDetBean,arrDetTaxBean);
	
				// Unlike the other branches, the master file is written before the detail file,
				// both into the same temp folder.
				String pathEFillingMasbean = EfilingUtils.createMasterTxtPND53(efilingPath, efilingMasBean);
				String pathEFillingDetbean = EfilingUtils.createDetailTxtPND53(efilingPath, efilingMasBean, efilingDetBeanList);
				System.out.println("----------MAS------------["+pathEFillingMasbean+"]");
				System.out.println(EfilingUtils.getMasterTxtPND53(efilingMasBean));
				System.out.println("----------DET------------["+pathEFillingDetbean+"]");
				System.out.println(EfilingUtils.getDetailTxtPND53(efilingMasBean, efilingDetBeanList));
	
				
				String pathFolder = efilingPath.substring(0,efilingPath.lastIndexOf(System.getProperty("file.separator")));
				// The zip is named from the master file exactly as in the other branches.
				String fileName = new File(pathEFillingMasbean).getName();
				String zipName = fileName.substring(0,(fileName.length()-5)) + ".zip";
				EfilingUtils.zipEfiling(new File(efilingPath), pathFolder , zipName );
			}
		} catch (Exception ex) {
			// Any failure, including missing arguments or an empty master file, is printed here,
			// and main then returns normally instead of rethrowing.
			System.out.println("Exception in create efiling PND53 , " + ex.getMessage());
			ex.printStackTrace();
		} 
	}//close main

}
