/*
 * Reads a fixed pipe-delimited head file from a fixed master-file folder into a list of beans,
 * then prints the file path and the first record's nid. Any exception is reported on the console
 * as a single message.
 */
package th.go.rd.wht.rdform.Process;

import java.util.ArrayList;

import th.go.rd.wht.rdform.svs.bean.LoadHeadReportBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public class LoadHeadReport {

	public static void main(String[] args) {
		
		
		try {	
			ResourcesFactory config = new ResourcesFactory("C:/rdform/config/config.xml");
			
			String filename = "0105510003129_000000_HEAD.txt";
			String pathFileFolder = "C:/rdform/master_file/";
			
			String pathFileMas = pathFileFolder + filename ;
			System.out.println(pathFileMas);
			
			ArrayList<LoadHeadReportBean> arrMasBean = new ArrayList<LoadHeadReportBean>();
			
			System.out.println("create_structure");
			
			// The separator is a regex, so the pipe is escaped; an unescaped "|" would match the
			// empty string and split between every character.
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas , "\\|");
			
			System.out.println("create_data");
			
			// An empty file makes get(0) throw, and the catch below reports it.
			LoadHeadReportBean loadheadreportBean = arrMasBean.get(0);
			System.out.println(loadheadreportBean.getNid());
			
			
			
		} catch (Exception ex) {

			System.out.println(("<< Exception while running LoadHeadReport >> , " + ex.getMessage()));
			
		}		
		

	}

}
