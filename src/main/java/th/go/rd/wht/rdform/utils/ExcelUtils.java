/*
 * Converts the first sheet of an Excel workbook either into a delimited text file, one line per
 * row, or into a list of beans built per row. excel2txt picks the reader by file extension:
 * ".xlsx" goes to the XSSF path and every other extension goes to the HSSF path, while excel2array
 * always uses HSSF. Each path turns cells into text the same way. Strings are kept as they are,
 * numbers go through double formatting, booleans become true or false, and other cell types go
 * through toString with a zero fraction trimmed. Errors are printed and swallowed rather than
 * returned.
 */
package th.go.rd.wht.rdform.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtils {

    public static void main(String[] args) throws IOException {
    }

    public static void xlsx2txt(String inputFile,String outputFile,String delimiter)  {
        StringBuffer data = new StringBuffer();
        try {
            // Opens the output with append set to false, so an existing file is overwritten, and
            // encodes the text as TIS-620.
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(outputFile, false),"TIS-620");
            BufferedWriter fbw = new BufferedWriter(writer);                

            File file = new File(inputFile);
            FileInputStream fis = new FileInputStream(file);
            XSSFWorkbook wb = new XSSFWorkbook(fis);
            XSSFSheet sheet = wb.getSheetAt(0);

            // Only rows and cells that exist in the sheet are visited. A cell that was never
            // created in the middle of a row therefore adds no delimiter, and the later values
            // shift left in the output line.
            Iterator<Row> itr = sheet.iterator();    //iterating over excel file
            while (itr.hasNext()) {
                    Row row = itr.next();
                    Iterator<Cell> cellIterator = row.cellIterator();   //iterating over each column
                    // Each value is appended with the delimiter after it, and the write below
                    // drops only the last character. With "|", cells a and b become "a|b", but a
                    // two-character delimiter leaves one character behind.
                    while (cellIterator.hasNext()) {
                            Cell cell = cellIterator.next();
                            String tmpData="";
                            switch (cell.getCellType()) {
                            case Cell.CELL_TYPE_STRING:  //field that represents string cell type
                                    data.append(cell.getStringCellValue()+delimiter);
                                    break;
                            case Cell.CELL_TYPE_NUMERIC: //field that represents number cell type
                                    // Numeric cells go through double-to-string, so 5 is written
                                    // as "5.0" and 1234567890 as "1.23456789E9". Dates stored as
                                    // numbers come out as serial numbers.
                                    data.append(cell.getNumericCellValue()+delimiter);
                                    break;
                            case Cell.CELL_TYPE_BLANK: //field that represents blank cell type
                                    data.append(delimiter);
                                    break;
                            case Cell.CELL_TYPE_BOOLEAN:
                                    data.append(cell.getBooleanCellValue()+delimiter);
                                    break;
                            default:
                                    // Reached for the remaining cell types, such as formula and
                                    // error cells. Text made only of digits and dots is split at
                                    // its dots, and it is cut to the part before the first dot
                                    // when the second part parses to 0. For example "12.00"
                                    // becomes "12", while "12.50" stays as it is.
                                    tmpData=cell.toString();

                                    if(tmpData.trim().matches("[0-9.]+")){
                                        Tools.dtoa(tmpData, "0.00");
                                        String[] splitData={};
                                        splitData = tmpData.split("\\.");
                                        if(splitData.length > 1){
                                            if(Tools.parseInt(splitData[1]) == 0){
                                                tmpData=splitData[0];
                                            }
                                            }
                                        }
                                        data.append(tmpData + delimiter);

                            }

                    }
                    // A row with no cells leaves data empty, so an empty line is written at
                    // this point.
                    fbw.write(data.length() == 0 ? "" : removeLastChar(data.toString()));
                    fbw.newLine();
                    // A fresh buffer for each row keeps the values of one row out of the next.
                    data = new StringBuffer();
            }
            // Closing flushes the buffered lines to the file. Any exception is printed and not
            // rethrown, so the caller cannot tell a failed conversion from a good one.
            fbw.close();

	} catch (Exception ex) {
		ex.printStackTrace();
	} 	 
   }

    /**
     * Does the same conversion as xlsx2txt for the binary .xls format. Only FileNotFoundException
     * and IOException are caught, so any other exception propagates to the caller.
     */
    public static void xls2txt(String inputFile,String outputFile,String delimiter) {
        StringBuffer data = new StringBuffer();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(outputFile, false),"TIS-620");
            BufferedWriter fbw = new BufferedWriter(writer);                
		
            File file = new File(inputFile);
            HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file));
            HSSFSheet sheet = workbook.getSheetAt(0);
            
            Iterator<Row> itr = sheet.iterator();    //iterating over excel file
            while (itr.hasNext()) {
                    Row row = itr.next();
                    Iterator<Cell> cellIterator = row.cellIterator();   //iterating over each column
		
                    while (cellIterator.hasNext()) {
                        Cell cell = cellIterator.next();
                        String tmpData="";
                        switch (cell.getCellType()) {
                            case Cell.CELL_TYPE_STRING:  //field that represents string cell type
                                data.append(cell.getStringCellValue()+delimiter);
                                break;
                            case Cell.CELL_TYPE_NUMERIC: //field that represents number cell type
                                data.append(cell.getNumericCellValue()+delimiter);
                                break;
                            case Cell.CELL_TYPE_BLANK: //field that represents blank cell type
                                data.append(delimiter);
                                break;
                            case Cell.CELL_TYPE_BOOLEAN:
                                data.append(cell.getBooleanCellValue()+delimiter);
                                break;
                            default:
                                tmpData=cell.toString();

                                if(tmpData.trim().matches("[0-9.]+")){
                                Tools.dtoa(tmpData, "0.00");
                                String[] splitData={};
                                splitData = tmpData.split("\\.");
                                if(splitData.length > 1){
                                    if(Tools.parseInt(splitData[1]) == 0){
                                        tmpData=splitData[0];
                                    }
                                }
                                }
                                data.append(tmpData + delimiter);

                        }

                    }
                    // An empty row still produces an empty line, and the trailing delimiter is
                    // stripped as in xlsx2txt.
                    fbw.write(data.length() == 0 ? "" : removeLastChar(data.toString()));
                    fbw.newLine();
                    data = new StringBuffer();
                }
            fbw.close();	
	} catch (FileNotFoundException ex) {
		ex.printStackTrace();
	} catch (IOException ex) {
		ex.printStackTrace();
	}	    
   }
	
	
    /**
     * Uses "|" as the delimiter.
     */
    public static void excel2txt(String inputFile,String outputFile) {
	    excel2txt(inputFile,outputFile,"|");	
   }
	
   public static void excel2txt(String inputFile,String outputFile,String delimiter) {
	    
	    // Takes the text from the last dot, so "a.b.XLSX" counts as .xlsx. A name with no dot
	    // makes substring(-1) throw StringIndexOutOfBoundsException.
	    String fileExtension=inputFile.substring(inputFile.lastIndexOf("."));
	    if(".XLSX".equalsIgnoreCase(fileExtension)){		
                xlsx2txt(inputFile,outputFile,delimiter);
	    }else{
                xls2txt(inputFile,outputFile,delimiter);	
	    }
   }

   /**
    * Reads the first sheet and builds one bean per row; returns null if a row cannot be converted.
    */
   public static ArrayList excel2array(String inputFile,int lastCellNum) {
       StringBuffer data = new StringBuffer();
       ArrayList arrRet = null;
       try {
            arrRet = new ArrayList();
            File file = new File(inputFile);
            HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file));
            HSSFSheet sheet = workbook.getSheetAt(0);
            
            Iterator<Row> itr = sheet.iterator();    //iterating over excel file
            int i=0;
            while (itr.hasNext()) {
                    int idx=0;                
                    // Sized to lastCellNum. A row with more cells overflows the array, and the
                    // outer catch then returns null; slots for cells the row lacks stay null.
                    String[] splitLine=new String[lastCellNum];                
                    Row row = itr.next();
                    Iterator<Cell> cellIterator = row.cellIterator();   //iterating over each column
                            while (cellIterator.hasNext()) {
                                    Cell cell = cellIterator.next();
                                    switch (cell.getCellType()) {
                                    case Cell.CELL_TYPE_STRING:  //field that represents string cell type
                                            splitLine[idx]=cell.getStringCellValue();
                                            break;
                                    case Cell.CELL_TYPE_NUMERIC: //field that represents number cell type
                                            splitLine[idx]=cell.getNumericCellValue()+"";
                                            break;
                                    case Cell.CELL_TYPE_BLANK: //field that represents blank cell type
                                            splitLine[idx]="";
                                            break;
                                    case Cell.CELL_TYPE_BOOLEAN:
                                            splitLine[idx]=cell.getBooleanCellValue()+"";
                                            break;
                                    default:
                                            String tmpData=cell.toString();
                                            String[] splitData={};
                                            if(tmpData.trim().matches("[0-9.]+")){
                                                Tools.dtoa(tmpData, "0.00");
                                                splitData = tmpData.split("\\.");
                                                if(splitData.length > 1){
                                                    if(Tools.parseInt(splitData[1]) == 0){
                                                        tmpData=splitData[0];
                                                    }
                                                }
                                            }
                                            splitLine[idx]=tmpData;
                                                }
                                    idx++;
                                        }
                                try {
                                // Every row, including the first, is passed on together with the
                                // source file and its cell values.
                                Object obj=FileUtils.constructBean(file, splitLine, lastCellNum);
                                if(obj != null){
                                    // i counts only the stored beans, so it always equals the list
                                    // size and add(i, obj) appends.
                                    arrRet.add(i,obj);
                                    i++;
                                }else{
                                    // A null bean discards every row read so far and stops the
                                    // loop, so the method returns null.
                                    arrRet = null;
                                    break;
                                }
                                }catch (Exception ex) {
                                     ex.printStackTrace();
                                }
                            }
            return arrRet;
	} catch (Exception ex) {
		ex.printStackTrace();
		arrRet = null;
	}
        return arrRet;
   }
	
	
	
    /**
     * Returns null, not "", for null or empty input; otherwise drops the final character, so
     * "a|b|" becomes "a|b".
     */
    public static String removeLastChar(String s) {
        return (s == null || s.length() == 0)
                          ? null : (s.substring(0, s.length() - 1));
    }
    /**
     * Returns "" for null or blank input; otherwise cuts the given count from the end, so
     * ("abcde", 2) gives "abc". A count larger than the length throws
     * StringIndexOutOfBoundsException.
     */
    public static String removeChars(String str,int numberOfCharactersToRemove) {
        return (str == null || str.trim().isEmpty())? "" : (str.substring(0,str.length()-numberOfCharactersToRemove  ));
    }
}
