/*
 * Builds file-system paths for import sources, report templates and export folders from a
 * ResourcesFactory configuration and a type name, which is upper-cased so each type maps to one
 * file or folder name. Import and template paths have the form home directory, configured
 * subfolder, then TYPE plus extension, and their parent folder is created before return so callers
 * can write at once. Export methods return a directory path ending in a separator and create the
 * whole directory; most add a subfolder named by today's date. The methods are static and share no
 * state.
 */
package th.go.rd.wht.rdform.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("unused")
public class ResourcesUtils {
	
	public static String getPathSourceFileTxt(ResourcesFactory config, String typeName){
		String path = "";
		// A type name already in upper case is used as is, and any other is upper-cased, so both
		// branches give the same name: "abc" and "ABC" both give ABC.txt. A null typeName throws
		// NullPointerException here, as in every method below.
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportTXT()
					   +System.getProperty("file.separator")+typeName+".txt";
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportTXT()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".txt";
		}
		
		File file = new File(path);
		// Only the import folder is created, not the file, so a later write to this path does not
		// fail for a missing directory. A folder that already exists is left alone.
		file.getParentFile().mkdirs();
		return path;
	}
	
	public static String getPathSourceFileXLS(ResourcesFactory config, String typeName){
		String path = "";
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportXLS()
					   +System.getProperty("file.separator")+typeName+".xls";
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportXLS()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".xls";
		}
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		return path;
	}
	
	public static String getPathSourceFileXML(ResourcesFactory config, String typeName){
		String path = "";
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportXML()
					   +System.getProperty("file.separator")+typeName+".xml";
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportXML()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".xml";
		}
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		return path;
	}
	
	/**
	 * Unlike the two-argument overload, the file sits in a per-type subfolder and carries the file
	 * type as a suffix. For example, typeName "abc" and fileType "x" give
	 * home/csvDir/ABC/ABC_X.csv.
	 */
	public static String getPathSourceFileCSV(ResourcesFactory config, String typeName, String fileType){
		String path = "";
		path = config.getPathHomeDir()
				+System.getProperty("file.separator")+config.getPathImportCSV()
				+System.getProperty("file.separator")+ typeName.toUpperCase()
				+System.getProperty("file.separator")+typeName.toUpperCase()+"_"+fileType.toUpperCase()+".csv";
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		return path;
	}
	
	/**
	 * Puts the file straight in the CSV import folder with no per-type subfolder or suffix, so
	 * "abc" gives home/csvDir/ABC.csv.
	 */
	public static String getPathSourceFileCSV(ResourcesFactory config, String typeName){
		String path = "";
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportCSV()
					   +System.getProperty("file.separator")+typeName+".csv";
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathImportCSV()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".csv";
		}
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		return path;
	}
	
	/**
	 * Builds the path of a compiled JasperReports template (.jasper) in the configured template
	 * folder.
	 */
	public static String getPathSourceFileTemplate(ResourcesFactory config, String typeName){
		String path = "";
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathTemplate()
					   +System.getProperty("file.separator")+typeName+".jasper";
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathTemplate()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".jasper";
		}
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		return path;
	}
	
	/**
	 * Unlike getPathSourceFileTemplate, this joins the home directory and the template folder with
	 * no separator between them. The configured values must therefore supply one themselves.
	 */
	@SuppressWarnings("static-access")
	public static String getPathSourceFileTemplateMas(ResourcesFactory config, String typeName, String senderRole){
		String path = "";
		String templateName = "";
		
		// Only the exact strings "1", "2" and "3" select a role-specific template; for example,
		// "abc" with role "2" gives ABC_SENDER_ROLE_2. Any other value, including "", uses the
		// plain name, and a null senderRole throws NullPointerException.
		if(senderRole.equals("1")){
			templateName = typeName.toUpperCase() + "_SENDER_ROLE_1";
		}else if(senderRole.equals("2")){
			templateName = typeName.toUpperCase() + "_SENDER_ROLE_2";
		}else if(senderRole.equals("3")){
			templateName = typeName.toUpperCase() + "_SENDER_ROLE_3";
		}else{
			templateName = typeName.toUpperCase();
		}
		
		path = config.getPathHomeDir()
				   +config.getPathTemplate()
				   +System.getProperty("file.separator")+templateName+".jasper";
		
		File file = new File(path);
		// The template folder is created before the existence check below. A missing folder
		// therefore always leads to the generic fallback rather than an error.
		file.getParentFile().mkdirs();
		
		// Fall back to the generic template when no role-specific one exists
		if(file.exists()){
			return path;
		}else{
			// This fallback path is returned without its own existence check. Callers get it even
			// when neither the role file nor the generic file is present.
			return config.getPathHomeDir()
					   +config.getPathTemplate()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".jasper";
		}
	}
	
	/**
	 * Same role selection and fallback as getPathSourceFileTemplateMas, with "_DET" added after
	 * the role part. For example, "abc" with role "3" tries ABC_SENDER_ROLE_3_DET.jasper and
	 * otherwise returns ABC_DET.jasper.
	 */
	@SuppressWarnings("static-access")
	public static String getPathSourceFileTemplateDet(ResourcesFactory config, String typeName, String senderRole){
		String path = "";
		String templateName = "";
		
		if(senderRole.equals("1")){
			templateName = typeName.toUpperCase() + "_SENDER_ROLE_1";
		}else if(senderRole.equals("2")){
			templateName = typeName.toUpperCase() + "_SENDER_ROLE_2";
		}else if(senderRole.equals("3")){
			templateName = typeName.toUpperCase() + "_SENDER_ROLE_3";
		}else{
			templateName = typeName.toUpperCase();
		}
		
		path = config.getPathHomeDir()
				   +config.getPathTemplate()
				   +System.getProperty("file.separator")+templateName+"_DET"+".jasper";
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		
		// Fall back to the generic detail template when no role-specific one exists
		if(file.exists()){
			return path;
		}else{
			return config.getPathHomeDir()
					   +config.getPathTemplate()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+"_DET"+".jasper";
		}
	}
	
	/**
	 * Builds the master XML path under the configured master folder, named after the upper-cased
	 * type, and creates its parent folder.
	 */
	public static String getPathImportMaster(ResourcesFactory config, String typeName){
		String path = "";
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathMasterXML()
					   +System.getProperty("file.separator")+typeName+".xml";
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathMasterXML()
					   +System.getProperty("file.separator")+typeName.toUpperCase()+".xml";
		}
		
		File file = new File(path);
		file.getParentFile().mkdirs();
		return path;
	}
	
	@SuppressWarnings("static-access")
	public static String getPathExportPdf(ResourcesFactory config, String typeName){
		String path = "";
		Date today = new Date();
		// The folder-name pattern comes from configuration; a pattern such as yyyyMMdd gives one
		// folder per calendar day. A new formatter is made on each call, so no formatter is shared
		// between callers.
		SimpleDateFormat format = new SimpleDateFormat(config.getFormatFolderName());
		if(typeName.equals(typeName.toUpperCase())){
			// The PDF export root is used as configured, with no home-directory prefix, unlike the
			// e-filing path.
			path = config.getPathExportPDF()
					   +System.getProperty("file.separator")+typeName
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}else{
			path = config.getPathExportPDF()
					   +System.getProperty("file.separator")+typeName.toUpperCase()
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}
		
		File file = new File(path);
		// The whole path is a directory, so mkdirs creates every level including the date folder.
		// The trailing separator lets callers append a file name directly.
		file.mkdirs();
		return path;
	}
	
	@SuppressWarnings("static-access")
	public static String getPathExportEFiling(ResourcesFactory config, String typeName){
		String path = "";
		Date today = new Date();
		SimpleDateFormat format = new SimpleDateFormat(config.getFormatFolderName());
		if(typeName.equals(typeName.toUpperCase())){
			// Unlike the PDF, SVS and Zip exports, this root is placed under the home directory.
			// The result has the form home/efDir/TYPE/date/.
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathExportEF()
					   +System.getProperty("file.separator")+typeName
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}else{
			path = config.getPathHomeDir()
					   +System.getProperty("file.separator")+config.getPathExportEF()
					   +System.getProperty("file.separator")+typeName.toUpperCase()
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}
		
		File file = new File(path);
		file.mkdirs();
		return path;
	}
	
	@SuppressWarnings("static-access")
	public static String getPathExportSVS(ResourcesFactory config, String typeName){
		String path = "";
		Date today = new Date();
		SimpleDateFormat format = new SimpleDateFormat(config.getFormatFolderName());
		if(typeName.equals(typeName.toUpperCase())){
			// SVS exports use their configured root directly and follow the same TYPE/date/ layout
			// as PDF exports.
			path = config.getPathExportSVS()
					   +System.getProperty("file.separator")+typeName
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}else{
			path = config.getPathExportSVS()
					   +System.getProperty("file.separator")+typeName.toUpperCase()
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}
		
		File file = new File(path);
		file.mkdirs();
		return path;
	}
	
	@SuppressWarnings("static-access")
	public static String getPathExportZip(ResourcesFactory config, String typeName){
		String path = "";
		Date today = new Date();
		SimpleDateFormat format = new SimpleDateFormat(config.getFormatFolderName());
		if(typeName.equals(typeName.toUpperCase())){
			// Zip exports use their configured root directly, with the same TYPE/date/ layout.
			path = config.getPathExportZip()
					   +System.getProperty("file.separator")+typeName
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}else{
			path = config.getPathExportZip()
					   +System.getProperty("file.separator")+typeName.toUpperCase()
					   +System.getProperty("file.separator")+format.format(today)
					   +System.getProperty("file.separator");
		}
		
		File file = new File(path);
		file.mkdirs();
		return path;
	}
	
	/**
	 * Unlike the other exports, there is no date subfolder, so all RDX output for one type
	 * collects in a single folder: root/ABC/ for "abc".
	 */
	public static String getPathExportRDX(ResourcesFactory config, String typeName){
		String path = "";
		if(typeName.equals(typeName.toUpperCase())){
			path = config.getPathExportRDX()
					   +System.getProperty("file.separator")+typeName
					   +System.getProperty("file.separator");
		}else{
			path = config.getPathExportRDX()
					   +System.getProperty("file.separator")+typeName.toUpperCase()
					   +System.getProperty("file.separator");
		}
		
		File file = new File(path);
		file.mkdirs();
		return path;
	}
}
