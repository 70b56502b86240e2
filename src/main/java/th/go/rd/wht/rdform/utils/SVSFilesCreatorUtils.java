/*
 * Packages a batch of text files into encrypted, signed submission files that share one base name
 * taken from the control file. Both creators follow the same order. They check the client
 * certificate serial and make a session key, then encrypt the control and data files with it. Next
 * they write the serial, encrypted with the server public key, and list the outputs in a .ctl file
 * that is encrypted to .cte and signed to .cts. Last, .sym is replaced with the server-encrypted
 * session key. The two differ in how key paths are built and which error codes reach the SQLite
 * log, and openExplorer opens a path with the desktop's default handler.
 */
package th.go.rd.wht.rdform.utils;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;

/**
 * Create svs file
 */
public class SVSFilesCreatorUtils {

	static final Logger logger = Logger.getLogger(SVSFilesCreatorUtils.class);

	/**
	 * 1. Generate control list file. 2. Generate Control List File Encrypt.
	 * (.cte) 3. Generate Session Key. (.sym) 4. Generate Digital Signature.
	 * (.sig)
	 * 
	 * @return the given save path
	 * 
	 * @throws Exception
	 *             if the certificate is invalid or a file step fails
	 */
	public static String createSVSFiles(ResourcesFactory resource,
			String svsDataFiles, String svsCtrlFile, String pathFolderZip,
			String pathSaveSvs, double tot_num, double tot_amt,
			double gtot_tax, String refRegNo, int dataFilesIndex)
			throws Exception {
		String ret = null;
		// Key paths are plain concatenations of home dir, key folder and file name, so each
		// resource value must carry its own separators.
		String pathServerPublicKey = resource.getPathHomeDir()
				+ resource.getPathServerKey() + resource.getServerPubKeyName();
		String pathClientPrivateKey = resource.getPathHomeDir()
				+ resource.getPathClientKey()
				+ resource.getClientPriKeyName();
		String pathClientPulicKey = resource.getPathHomeDir()
				+ resource.getPathClientKey() + resource.getClientPubKeyName();
		String passphase = resource.getPassphase();

		Day day = new Day();
		day.setYearType('e');

		try {
			X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
			String serialNumber = CertUtil.getCertSerialNumber(cert);
			logger.info("serial: " + serialNumber);

			// Only serials of 20 or 38 characters pass; any other length reaches the E0030 throw,
			// which the catch logs as code E0030 before rethrowing.
			if (serialNumber.length() == 20 || serialNumber.length() == 38) {
				// Start Create Signature File.
				String signAlg = CertUtil.getCertSignAlgName(cert);

				logger.info(">> Sign file");

				// Strip the 6-character control file suffix
				String svsCtrlFileListPatternName = svsCtrlFile.substring(0,
						svsCtrlFile.length() - 6);
				// Every output shares this base name; e.g. control file RD123401.txt gives base
				// RD1234, so outputs are RD1234.sym, RD1234.ser, RD1234.ctl and so on.
				String pathSessionKey = svsCtrlFileListPatternName
						+ ".sym";
				String temp_pathSessionKey = svsCtrlFileListPatternName
						+ "_temp.sym";

				// The key is copied to _temp.sym because .sym is overwritten at the end with the
				// server-encrypted key; the plain temp copy is what encrypts the control and data
				// files, and it is deleted last.
				SignUtils.GenSessionKey(pathSessionKey);
				FileUtils.writeByteToFile(FileUtils
						.readFiletoByteArray(new File(pathSessionKey)),
						temp_pathSessionKey, false);
				// bSymKey is computed now but written to .sym only after every file step has used
				// the plain key.
				byte[] bSymKey = SignUtils.encryptWithServerPubKey(
						pathServerPublicKey,
						FileUtils.readFiletoByteArray(new File(
								temp_pathSessionKey)));

				// Six slots fit the full set .sym, data .enc, .sig, .ser, .cte, .cts; with
				// dataFilesIndex below 2 the loop adds nothing and the last two slots stay null.
				String[] svsFileList = new String[6];
				int i = 0;
				svsFileList[i] = pathSessionKey;
				i++;

				// replace swaps every ".txt" in the path, not only the extension, so a folder name
				// holding ".txt" would change as well.
				SignUtils.encryptFile(svsCtrlFile, temp_pathSessionKey,
						svsCtrlFile.replace(".txt", ".enc"), false);
				byte[] bAllFile = new byte[0];

				// Sign data file
				String now = "";
				String targetEnc = "";

				// The data file name is cut back to its base by dropping .txt and the index digits
				// before it: two digits below 100, three from 100 up; e.g. index 12 with D12.txt
				// gives base D.
				if (dataFilesIndex >= 10 && dataFilesIndex < 100) {
					svsDataFiles = svsDataFiles.substring(0,
							(svsDataFiles.indexOf(".txt") - 2));
				} else if (dataFilesIndex >= 100) {
					svsDataFiles = svsDataFiles.substring(0,
							(svsDataFiles.indexOf(".txt") - 3));
				} else {
					svsDataFiles = svsDataFiles.substring(0,
							(svsDataFiles.indexOf(".txt") - 2));
				}

				// Files run from dataFilesIndex down to 2, so number 01 is never read here;
				// suffixes below 10 are zero-padded, e.g. index 3 handles D03.txt then D02.txt.
				for (int fileRunning = dataFilesIndex; fileRunning >= 2; fileRunning--) {
					now = (fileRunning) < 10 ? "0" + fileRunning : ""
							+ fileRunning;
					targetEnc = svsDataFiles.concat(now + ".txt");
					System.out.println("****targetEnc " + targetEnc);
					byte[] bData = SignUtils.encryptFile(targetEnc,
							temp_pathSessionKey,
							targetEnc.replace(".txt", ".enc"), false);
					// Only file 02 is listed and signed, so bAllFile holds just the bytes
					// encryptFile returned for it; other encrypted data files stay on disk without
					// a list entry.
					if (fileRunning == 2) {
						svsFileList[i] = targetEnc.replace(".txt", ".enc");
						i++;
						bAllFile = FileUtils.appendByteArray(bAllFile, bData);
						SignUtils.signDigest(pathClientPrivateKey, passphase,
								SignUtils.HashingFile(bAllFile, signAlg),
								svsCtrlFileListPatternName + ".sig",
								signAlg);
						svsFileList[i] = svsCtrlFileListPatternName
								+ ".sig";
						i++;
					}
					// Each plain data file is removed after encryption, listed or not.
					new File(targetEnc).delete();
				}

				String pathSerial = svsCtrlFileListPatternName
						+ ".ser";

				// The certificate serial is encrypted with the server public key and written raw
				// to .ser.
				byte[] bEncSerial = SignUtils.encryptWithServerPubKey(
						pathServerPublicKey, serialNumber.getBytes());

				FileOutputStream fout = new FileOutputStream(pathSerial);
				fout.write(bEncSerial);
				fout.flush();
				fout.close();

				svsFileList[i] = svsCtrlFileListPatternName + ".ser";
				i++;

				SignUtils.signDigest(pathClientPrivateKey, passphase,
						SignUtils.HashingFile(bAllFile, signAlg),
						svsCtrlFileListPatternName + ".sig", signAlg);
				svsFileList[i] = svsCtrlFileListPatternName + ".sig";

				svsFileList[i] = svsCtrlFileListPatternName + ".cte";
				i++;
				svsFileList[i] = svsCtrlFileListPatternName + ".cts";
				i++;

				// The control list is built from the encrypted control file and the collected
				// names, then read back, encrypted with the server public key into .cte, and the
				// digest of that ciphertext is signed into .cts.
				SVSUtils.WriteControlFileList(
						svsCtrlFile.replace(".txt", ".enc"), svsFileList,
						svsCtrlFileListPatternName + ".ctl");
				byte[] bCTE = SignUtils.encryptWithServerPubKey(
						pathServerPublicKey,
						FileUtils.readFiletoByteArray(new File(
								svsCtrlFileListPatternName + ".ctl")));

				FileUtils.writeByteToFile(bCTE, svsCtrlFileListPatternName
						+ ".cte", false);

				SignUtils.signDigest(pathClientPrivateKey, passphase,
						SignUtils.HashingFile(bCTE, signAlg),
						svsCtrlFileListPatternName + ".cts", signAlg);

				// Only now is .sym replaced by the encrypted session key, after all encryption
				// with the plain key is done.
				FileUtils.writeByteToFile(bSymKey, pathSessionKey, false);

				// Delete temp file
				new File(svsCtrlFileListPatternName + ".ctl")
						.delete();
				// The .ctl, plain control file and temp key are removed; the .enc, .sig, .ser,
				// .cte, .cts and .sym outputs remain.
				new File(svsCtrlFile).delete();
				new File(temp_pathSessionKey).delete();

				ret = pathSaveSvs;
			} else
				throw new Exception("E0030,Invalid certificate file");

		} catch (Exception ex) {
			System.out
					.println("<< Exception in class SVSUtils - createSVSFiles() >> "
							+ ex);
			try {
				logger.error(ex.getMessage());
				// Messages shaped CODE,text with a 5-character code, like E0030, are logged as
				// code and text; others get an empty code. A null message, or a 5-character one
				// with no comma, throws here and lands in the inner catch, and the original
				// exception is still rethrown.
				if (ex.getMessage().split(",")[0].length() == 5)
					LoggerSQLite
							.log(ex.getMessage().split(",")[0],
									ex.getMessage().split(",")[1]);
				else
					LoggerSQLite.log("", ex.toString());
			} catch (Exception ex1) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName())
						.log(Level.SEVERE, null, ex1);
			}

			throw ex;
		}
		return ret;
	}

	/**
	 * 1. Generate control list file. 2. Generate Control List File Encrypt.
	 * (.cte) 3. Generate Session Key. (.sym) 4. Generate Digital Signature.
	 * (.sig)
	 * 
	 * @return the given save path
	 * 
	 * @throws Exception
	 *             if the certificate is invalid or a file step fails
	 */
	public static String createSVSFilesDB01(ResourcesFactory resource,
			String senderNid, String svsDataFiles, String svsCtrlFile,
			String pathFolderZip, String pathSaveSvs, double tot_num,
			double tot_amt, double tot_int, double tot_tax, int dataFilesIndex,
			String refRegNo) throws Exception {
		String ret = null;
		String pathSessionKey = resource.getPathSessionKey();
		// Unlike createSVSFiles, these key paths omit the home directory, so the resource key
		// folders must resolve on their own.
		String pathServerPublicKey = resource.getPathServerKey()
				+ resource.getServerPubKeyName();
		String pathClientPrivateKey = resource.getPathClientKey()
				+ resource.getClientPriKeyName();
		String pathClientPulicKey = resource.getPathClientKey()
				+ resource.getClientPubKeyName();
		String passphase = resource.getPassphase();

		Day day = new Day();
		day.setYearType('e');

		try {

			X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
			String serialNumber = CertUtil.getCertSerialNumber(cert);
			logger.info("serial: " + serialNumber);

			if (serialNumber.length() == 20 || serialNumber.length() == 38) {

				// Start Create Signature File.

				String signAlg = CertUtil.getCertSignAlgName(cert);

				logger.info(">> Sign file");

				// Strip the 6-character control file suffix
				String svsCtrlFileListPatternName = svsCtrlFile.substring(0,
						svsCtrlFile.length() - 6);

				// The session key goes to the base name's .sym, replacing the path read from the
				// resource above.
				pathSessionKey = svsCtrlFileListPatternName
						+ ".sym";
				String temp_pathSessionKey = svsCtrlFileListPatternName
						+ "_temp.sym";

				SignUtils.GenSessionKey(pathSessionKey);
				FileUtils.writeByteToFile(FileUtils
						.readFiletoByteArray(new File(pathSessionKey)),
						temp_pathSessionKey, false);
				byte[] bSymKey = SignUtils.encryptWithServerPubKey(
						pathServerPublicKey,
						FileUtils.readFiletoByteArray(new File(
								temp_pathSessionKey)));

				String[] svsFileList = new String[6];
				int i = 0;
				svsFileList[i] = pathSessionKey;

				i++;

				SignUtils.encryptFile(svsCtrlFile, temp_pathSessionKey,
						svsCtrlFile.replace(".txt", ".enc"), false);

				byte[] bAllFile = new byte[0];

				// Sign data file
				String now = "";
				String targetEnc = "";

				if (dataFilesIndex >= 10 && dataFilesIndex < 100) {
					svsDataFiles = svsDataFiles.substring(0,
							(svsDataFiles.indexOf(".txt") - 2));
				} else if (dataFilesIndex >= 100) {
					svsDataFiles = svsDataFiles.substring(0,
							(svsDataFiles.indexOf(".txt") - 3));
				} else {
					svsDataFiles = svsDataFiles.substring(0,
							(svsDataFiles.indexOf(".txt") - 2));
				}

				for (int fileRunning = dataFilesIndex; fileRunning >= 2; fileRunning--) {
					now = (fileRunning) < 10 ? "0" + fileRunning : ""
							+ fileRunning;
					targetEnc = svsDataFiles.concat(now + ".txt");
					byte[] bData = SignUtils.encryptFile(targetEnc,
							temp_pathSessionKey,
							targetEnc.replace(".txt", ".enc"), false);
					// Same selection as createSVSFiles: only file 02 is listed and its returned
					// bytes signed into .sig.
					if (fileRunning == 2) {
						svsFileList[i] = targetEnc.replace(".txt", ".enc");
						i++;
						bAllFile = FileUtils.appendByteArray(bAllFile, bData);
						SignUtils.signDigest(pathClientPrivateKey, passphase,
								SignUtils.HashingFile(bAllFile, signAlg),
								svsCtrlFileListPatternName + ".sig",
								signAlg);
						svsFileList[i] = svsCtrlFileListPatternName
								+ ".sig";
						i++;
					}
					new File(targetEnc).delete();
				}

				new File(svsCtrlFileListPatternName + "_ser.txt");
				String pathSerial = svsCtrlFileListPatternName
						+ ".ser";

				new SignUtils();
				byte[] bEncSerial = SignUtils.encryptWithServerPubKey(
						pathServerPublicKey, serialNumber.getBytes());

				FileOutputStream fout = new FileOutputStream(pathSerial);
				fout.write(bEncSerial);
				fout.flush();
				fout.close();

				// No second signing happens here, so .sig holds only the loop's signature, and
				// .ser, .cte and .cts each take their own slot.
				svsFileList[i] = svsCtrlFileListPatternName + ".ser";
				i++;
				svsFileList[i] = svsCtrlFileListPatternName + ".cte";
				i++;
				svsFileList[i] = svsCtrlFileListPatternName + ".cts";
				i++;

				SVSUtils.WriteControlFileList(
						svsCtrlFile.replace(".txt", ".enc"), svsFileList,
						svsCtrlFileListPatternName + ".ctl");
				byte[] bCTE = SignUtils.encryptWithServerPubKey(
						pathServerPublicKey,
						FileUtils.readFiletoByteArray(new File(
								svsCtrlFileListPatternName + ".ctl")));

				FileUtils.writeByteToFile(bCTE, svsCtrlFileListPatternName
						+ ".cte", false);

				SignUtils.signDigest(pathClientPrivateKey, passphase,
						SignUtils.HashingFile(bCTE, signAlg),
						svsCtrlFileListPatternName + ".cts", signAlg);

				FileUtils.writeByteToFile(bSymKey, pathSessionKey, false);

				new File(svsCtrlFileListPatternName + ".ctl")
						.delete();
				new File(temp_pathSessionKey).delete();
				new File(svsCtrlFile).delete();
			} else
				throw new Exception("E0030,Invalid certificate file");

		} catch (Exception ex) {
			logger.error("<< Exception in class SVSFilesCreatorUtils - createSVSFilesDB01() >> "
					+ ex.getMessage());
			try {
				logger.error(ex.getMessage());
				// This catch also accepts 6-character codes, so a message such as E00301,text is
				// logged with code and text split.
				if (ex.getMessage().split(",")[0].length() == 5
						|| ex.getMessage().split(",")[0].length() == 6)
					LoggerSQLite
							.log(ex.getMessage().split(",")[0],
									ex.getMessage().split(",")[1]);
				else
					LoggerSQLite.log("", ex.toString());
			} catch (Exception ex1) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName())
						.log(Level.SEVERE, null, ex1);
			}

			throw ex;
		}
		// The save path is returned only when the try block completes, since every failure is
		// rethrown.
		ret = pathSaveSvs;
		return ret;
	}

	/**
	 * Opens the path with the platform's default application; an IOException is only printed,
	 * while Desktop.getDesktop() throws UnsupportedOperationException where the platform has no
	 * desktop support.
	 */
	public static void openExplorer(String path) {
		File file = new File(path);
		Desktop desktop = Desktop.getDesktop();
		try {
			desktop.open(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
