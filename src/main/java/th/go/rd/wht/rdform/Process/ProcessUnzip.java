/*
 * Extracts every entry of a fixed zip archive into a fixed folder, creating directory entries and
 * copying file entries through a 4096-byte buffer. resolveEntry maps each entry name to a path
 * under that folder and rejects names that resolve outside it.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ProcessUnzip {

	public static void main(String[] args) {
		String pathUnzip = "/Users/someuser/Documents/Workspace/rdform/zip/PND2/20130629215049/01234567890120000000020025550900_TEST/";
		try {
			ZipFile zip = new ZipFile("/Users/someuser/Documents/Workspace/rdform/zip/PND2/20130629215049/01234567890120000000020025550900.zip");
			byte[] buffer = new byte[4096];
			//get all zip entries
			Enumeration<?> entries = zip.entries();
			int iCount = 1;
			while(entries.hasMoreElements()){
				//get the current zip entry
				ZipEntry entry = (ZipEntry)entries.nextElement();
				
				//check if the entry is a directory
				if(entry.isDirectory()){
					System.out.println("Extracting directory: " + entry.getName());
					// mkdir creates one level only, so a directory entry whose parent is missing
					// is not created.
					resolveEntry(pathUnzip, entry.getName()).mkdir();
				}else{
					//if the entry is file then extract it to file
					System.out.println("Extracting file: " + entry.getName());
					InputStream in = zip.getInputStream(entry);

					String pathsoa1zip = resolveEntry(pathUnzip, entry.getName()).getPath();

					// The parent directory must already exist, or this throws and the outer catch
					// stops the whole extraction.
					FileOutputStream fos = new FileOutputStream(pathsoa1zip);
					//extract content of the entry using buffer
					int numBytes;
					while((numBytes = in.read(buffer, 0, buffer.length)) != -1){
						fos.write(buffer, 0, numBytes);
					}
					fos.close();
					in.close();
					System.out.println("Extracting file: " + entry.getName() + " Completed");
				}	
				
			}	       
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Both paths are made canonical so that "." and ".." are resolved before comparing.
	 * Path.startsWith matches whole name elements, so "../x" resolves beside the base and throws,
	 * and a sibling folder whose name merely begins with the base name is not treated as inside
	 * it.
	 */
	private static File resolveEntry(String baseDir, String entryName) throws IOException {
		File base = new File(baseDir).getCanonicalFile();
		File target = new File(base, entryName).getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Zip entry is outside of the target folder: " + entryName);
		}
		return target;
	}

}
