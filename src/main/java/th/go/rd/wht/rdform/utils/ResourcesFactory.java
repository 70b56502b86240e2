/*
 * Loads application settings from an XML config file into string fields and fills a fixed set of
 * path and key defaults when a tag is missing; the getters expose them, mostly trimmed. Both
 * constructors run the same sequence: parse the file, read each tag, pick the server public-key
 * file name from the length of the client certificate's serial, then resolve the web service base
 * through a REST call, which may set JVM-wide proxy properties. The static tag helpers are public,
 * so callers can use them without an instance. The console passphrase prompt runs lazily, and its
 * answer is kept in the field.
 */
package th.go.rd.wht.rdform.utils;

import com.google.gson.Gson;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import org.apache.xerces.parsers.DOMParser;

import java.io.Console;
import java.io.IOException;
import java.net.Authenticator;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.ResResponseDTO;

/**
 * Each instance holds its own settings; the only state shared between instances is the static
 * logger and any JVM system properties that getUrlWebServiceHome sets.
 */
public class ResourcesFactory {

   
    static {
        // The logger field is declared below without an initializer, so the value assigned here
        // during class initialization is the one the static methods use.
        logger = Logger.getLogger(ResourcesFactory.class);
          logger = Logger.getLogger(ResourcesFactory.class);
        
    }

    private static Logger logger;
    
    /**
     * Reads config/config.xml relative to the working directory. The order of assignments matters.
     * The serial check needs pathHomeDir, pathClientKey and clientPubKeyName already set, because
     * their getters trim and would throw on null. The last line needs the proxy fields already
     * set. A missing or unreadable file leaves doc null, and every value then falls back to the
     * defaults in getElementValueByTagName.
     */
    public ResourcesFactory() {
        doc = getConfigXML("config/config.xml");
        pathHomeDir = getElementValueByTagName(doc, "pathHomeDir");
        pathExportPDF = getElementValueByTagName(doc, "pathExportPDF");
        pathExportEF = getElementValueByTagName(doc, "pathExportEF");
        pathExportSVS = getElementValueByTagName(doc, "pathExportSVS");
        pathExportZip = getElementValueByTagName(doc, "pathExportZip");
        pathImportTXT = getElementValueByTagName(doc, "pathImportTXT");
        pathImportXLS = getElementValueByTagName(doc, "pathImportXLS");
        pathImportCSV = getElementValueByTagName(doc, "pathImportCSV");
        pathImportXML = getElementValueByTagName(doc, "pathImportXML");
        pathMasterXML = getElementValueByTagName(doc, "pathMasterXML");
        pathTemplate = getElementValueByTagName(doc, "pathTemplate");
        pathExportRDX = getElementValueByTagName(doc, "pathExportRDX");
        pathClientKey = getElementValueByTagName(doc, "pathClientKey");
        pathServerKey = getElementValueByTagName(doc, "pathServerKey");
        clientPriKeyName = getElementValueByTagName(doc, "clientPriKeyName");
        clientPubKeyName = getElementValueByTagName(doc, "clientPubKeyName");
        serverPriKeyName = getElementValueByTagName(doc, "serverPriKeyName");
        // Builds the certificate path from the home dir, the client key path and the public key
        // name. A serial string longer than 25 characters selects the .crt file name, otherwise
        // .cer, so a 32-character serial gives .crt and a 20-character one gives .cer. This name
        // is never read from the config.
        if(getSerialNumber().length() > 25){
            serverPubKeyName = "whtcas.crt";
        }else{
            serverPubKeyName = "whtcas.cer";
        }
        pathSessionKey = getElementValueByTagName(doc, "pathSessionKey");
        formatFolderName = getElementValueByTagName(doc, "formatFolderName");
        fileSize = getElementValueByTagName(doc, "fileSize");
        username = getElementValueByTagName(doc, "username");
        password = getElementValueByTagName(doc, "password");
        passphase = getElementValueByTagName(doc, "passphase");
        regRefNo = getElementValueByTagName(doc, "regRefNo");
        useSystemProxies = getElementValueByTagName(doc, "useSystemProxies");
        proxyHost = getElementValueByTagName(doc, "proxyHost");
        proxyPort = getElementValueByTagName(doc, "proxyPort");
        proxyAuthenticationRequired = getElementValueByTagName(doc, "proxyAuthenticationRequired");
        proxyUser = getElementValueByTagName(doc, "proxyUser");
        proxyPassword = getElementValueByTagName(doc, "proxyPassword");
        senderNid = getElementValueByTagName(doc, "senderNid");
        senderBranch = getElementValueByTagName(doc, "senderBranch");
        // The log database name is fixed here rather than read from the config; getDBName prefixes
        // it with the home directory.
        dbName = "log.db";
        pathAuthSignature = getElementValueByTagName(doc, "pathAuthSignature");
        pathOrgLogo = getElementValueByTagName(doc, "pathOrgLogo");
        // Makes a network request during construction, so creating an instance can block on the
        // connection; if the request fails, the configured base string is kept.
        this.pathWebServiceHome = getUrlWebServiceHome(getElementValueByTagName(doc, "pathWebServiceHome"));

    }
    
    /**
     * Runs the same sequence as the no-argument constructor, but with a config path given by the
     * caller; the two bodies are duplicated, so a new setting must be added to both.
     */
    public ResourcesFactory(String XMLPath) {
        doc = getConfigXML(XMLPath);
        pathHomeDir = getElementValueByTagName(doc, "pathHomeDir");
        pathExportPDF = getElementValueByTagName(doc, "pathExportPDF");
        pathExportEF = getElementValueByTagName(doc, "pathExportEF");
        pathExportSVS = getElementValueByTagName(doc, "pathExportSVS");
        pathExportZip = getElementValueByTagName(doc, "pathExportZip");
        pathImportTXT = getElementValueByTagName(doc, "pathImportTXT");
        pathImportXLS = getElementValueByTagName(doc, "pathImportXLS");
        pathImportCSV = getElementValueByTagName(doc, "pathImportCSV");
        pathImportXML = getElementValueByTagName(doc, "pathImportXML");
        pathMasterXML = getElementValueByTagName(doc, "pathMasterXML");
        pathTemplate = getElementValueByTagName(doc, "pathTemplate");
        pathExportRDX = getElementValueByTagName(doc, "pathExportRDX");
        pathClientKey = getElementValueByTagName(doc, "pathClientKey");
        pathServerKey = getElementValueByTagName(doc, "pathServerKey");
        clientPriKeyName = getElementValueByTagName(doc, "clientPriKeyName");
        clientPubKeyName = getElementValueByTagName(doc, "clientPubKeyName");
        serverPriKeyName = getElementValueByTagName(doc, "serverPriKeyName");
        if(getSerialNumber().length() > 25){
            serverPubKeyName = "whtcas.crt";
        }else{
            serverPubKeyName = "whtcas.cer";
        }
        pathSessionKey = getElementValueByTagName(doc, "pathSessionKey");
        formatFolderName = getElementValueByTagName(doc, "formatFolderName");
        fileSize = getElementValueByTagName(doc, "fileSize");
        username = getElementValueByTagName(doc, "username");
        password = getElementValueByTagName(doc, "password");
        passphase = getElementValueByTagName(doc, "passphase");
        regRefNo = getElementValueByTagName(doc, "regRefNo");
        useSystemProxies = getElementValueByTagName(doc, "useSystemProxies");
        proxyHost = getElementValueByTagName(doc, "proxyHost");
        proxyPort = getElementValueByTagName(doc, "proxyPort");
        proxyAuthenticationRequired = getElementValueByTagName(doc, "proxyAuthenticationRequired");
        proxyUser = getElementValueByTagName(doc, "proxyUser");
        proxyPassword = getElementValueByTagName(doc, "proxyPassword");
        senderNid = getElementValueByTagName(doc, "senderNid");
        senderBranch = getElementValueByTagName(doc, "senderBranch");
        dbName = "log.db";
        pathAuthSignature = getElementValueByTagName(doc, "pathAuthSignature");
        pathOrgLogo = getElementValueByTagName(doc, "pathOrgLogo");
        this.pathWebServiceHome = getUrlWebServiceHome(getElementValueByTagName(doc, "pathWebServiceHome"));

    }

    
    

    /**
     * Parses the file with Xerces into a DOM. On a parse or I/O error it logs code E0038 to log4j
     * and to the SQLite log and returns null instead of throwing, so callers must cope with a null
     * result.
     */
    public static Document getConfigXML(String filePath) {
        Document doc = null;
        try {
            DOMParser dom = new DOMParser();
            dom.parse(filePath);
            doc = dom.getDocument();
        } catch (SAXException | IOException ex) {
        logger.error("[E0038] File [ "+filePath+" ]");
            try {
                // If the SQLite log itself fails, the error is only reported through
                // java.util.logging, so a broken log database does not stop the config from
                // loading.
                LoggerSQLite.log("E0038", "File [ " + filePath + " ]");
            } catch (ClassNotFoundException ex1) {
                java.util.logging.Logger.getLogger(ResourcesFactory.class.getName()).log(Level.SEVERE, null, ex1);
            } catch (SQLException ex1) {
                java.util.logging.Logger.getLogger(ResourcesFactory.class.getName()).log(Level.SEVERE, null, ex1);
            }
        }
        // Null when the try failed before doc was assigned.
        return doc;
    }

    /**
     * Returns the text of the first element with this tag anywhere in the document, in document
     * order, including nested elements. Lookup errors, a null doc among them, are caught and leave
     * the result empty, so the default table below applies.
     */
    public static String getElementValueByTagName(Document doc, String tagname) {
        String ret = "";
        try {
            NodeList node = doc.getElementsByTagName(tagname);
            if (node.getLength() > 0) {
                Element tag = (Element) node.item(0);
                // getTextContent joins all text below the element, so a tag that has child
                // elements yields their combined text.
                ret = tag.getTextContent();
            }
        } catch (Exception e) {
            ret = "";
        }

        // Defaults apply when no such tag exists or the lookup threw. Path defaults are relative
        // folders ending in a backslash so they can be appended to the home directory: a missing
        // pathExportPDF yields pdf\. pathHomeDir itself defaults to empty, which leaves the joined
        // paths relative.
        if (ret == "") {
            if (tagname.equalsIgnoreCase("pathHomeDir")) {
                ret = "";
            } else if (tagname.equalsIgnoreCase("pathExportPDF")) {
                ret = "pdf\\";
            } else if (tagname.equalsIgnoreCase("pathExportSVS")) {
                ret = "svs\\";
            } else if (tagname.equalsIgnoreCase("pathExportZip")) {
                ret = "zip\\";
            } else if (tagname.equalsIgnoreCase("pathImportTXT")) {
                ret = "txt\\";
            } else if (tagname.equalsIgnoreCase("pathImportXLS")) {
                ret = "xls\\";
            } else if (tagname.equalsIgnoreCase("pathImportCSV")) {
                ret = "csv\\";
            } else if (tagname.equalsIgnoreCase("pathImportXML")) {
                ret = "xml\\";
            } else if (tagname.equalsIgnoreCase("pathMasterXML")) {
                ret = "master\\xml\\";
            } else if (tagname.equalsIgnoreCase("pathTemplate")) {
                ret = "template\\";
            } else if (tagname.equalsIgnoreCase("pathExportRDX")) {
                ret = "rdx\\";
            } else if (tagname.equalsIgnoreCase("pathAuthSignature")) {
                ret = "auth_signature\\";
            } else if (tagname.equalsIgnoreCase("pathOrgLogo")) {
                ret = "org_logo\\";
            } else if (tagname.equalsIgnoreCase("pathWebServiceHome")) {
                // Fallback base URL; getUrlWebServiceHome appends the REST path to it.
                ret = "https://webservice.example/WHTSWCServices";
            } else if (tagname.equalsIgnoreCase("serverPubKeyName")) {
                ret = "whtcas.crt";
            } else if (tagname.equalsIgnoreCase("formatFolderName")) {
                ret = "yyyyMMddHHmmss";
            } else if (tagname.equalsIgnoreCase("pathSessionKey")) {
                ret = "clientkey\\key.sessionkey";
            } else if (tagname.equalsIgnoreCase("fileSize")) {
                // Kept as a string; any caller that needs a number must parse it.
                ret = "2048";
            } else if (tagname.equalsIgnoreCase("pathClientKey")) {
                ret = "clientkey\\";
            } else if (tagname.equalsIgnoreCase("pathServerKey")) {
                ret = "serverkey\\";
            } else {
                ret = "";
            }
        }
        return ret;
    }

    /**
     * Unlike the Document variant, this has no defaults and no error handling: a null elem throws,
     * and a missing tag returns an empty string.
     */
    public static String getElementValueByTagName(Element elem, String tagname) {
        String ret = "";
        NodeList node = elem.getElementsByTagName(tagname);

        if (node.getLength() > 0) {
            Element tag = (Element) node.item(0);
            ret = tag.getTextContent();
        }
        return ret;
    }

    /**
     * Returns the first matching element anywhere in the document, in document order, or null when
     * there is none.
     */
    public static Element getElementByTagName(Document doc, String tagname) {
        Element elem = null;
        NodeList node = doc.getElementsByTagName(tagname);
        if (node.getLength() > 0) {
            elem = (Element) node.item(0);
        }
        return elem;
    }

    /**
     * The same lookup limited to the descendants of parent; parent itself is not tested.
     */
    public static Element getElementByTagName(Element parent, String tagname) {
        Element elem = null;
        NodeList node = parent.getElementsByTagName(tagname);
        if (node.getLength() > 0) {
            elem = (Element) node.item(0);
        }
        return elem;
    }

    /**
     * The parsed config kept after construction; null if parsing failed.
     */
    private Document doc;

    /**
     * Each field below holds the text read in the constructor or its default, so none is null
     * after construction unless a setter stores null, in which case the trimming getter throws.
     */
    private String pathHomeDir;
    private String pathExportPDF;
    private String pathExportEF;
    private String pathExportSVS;
    private String pathExportZip;
    private String pathImportTXT;
    private String pathImportXLS;
    private String pathImportCSV;
    private String pathImportXML;
    private String pathMasterXML;

    private String pathTemplate;
    private String pathExportRDX;

    private String pathWebServiceHome;

    private String pathClientKey;
    private String pathServerKey;

    private String clientPriKeyName;
    private String clientPubKeyName;
    private String serverPriKeyName;
    private String serverPubKeyName;
    private String pathSessionKey;
    private String formatFolderName;
    private String fileSize;

    private String username;
    private String password;
    private String passphase;
    
    private String regRefNo;
    //PROXYS
    private String useSystemProxies;
    private String proxyHost;
    private String proxyPort;
    private String proxyAuthenticationRequired;
    private String proxyUser;
    private String proxyPassword;

    private String senderNid;
    private String senderBranch;

    /**
     * Only a file name; getDBName joins it with pathHomeDir.
     */
    private String dbName;
    
    private String pathAuthSignature;
    private String pathOrgLogo;
    
    

    /**
     * @return the doc
     */
    public Document getDoc() {
        return doc;
    }

    /**
     * @param doc the doc to set
     */
    public void setDoc(Document doc) {
        // Replacing the document does not reload any of the fields read from the old one.
        this.doc = doc;
    }

    /**
     * @return the pathHomeDir
     */
    public String getPathHomeDir() {
        // Trimmed because the value comes straight from element text, where whitespace or line
        // breaks around it in the XML would otherwise stay in the path.
        return pathHomeDir.trim();
    }

    /**
     * @param pathHomeDir the pathHomeDir to set
     */
    public void setPathHomeDir(String pathHomeDir) {
        this.pathHomeDir = pathHomeDir;
    }

    /**
     * @return the pathExportPDF
     */
    public String getPathExportPDF() {
        return pathExportPDF.trim();
    }

    /**
     * @param pathExportPDF the pathExportPDF to set
     */
    public void setPathExportPDF(String pathExportPDF) {
        this.pathExportPDF = pathExportPDF;
    }

    /**
     * @return the pathExportEF
     */
    public String getPathExportEF() {
        return pathExportEF.trim();
    }

    /**
     * @param pathExportEF the pathExportEF to set
     */
    public void setPathExportEF(String pathExportEF) {
        this.pathExportEF = pathExportEF;
    }

    /**
     * @return the pathExportSVS
     */
    public String getPathExportSVS() {
        return pathExportSVS.trim();
    }

    /**
     * @param pathExportSVS the pathExportSVS to set
     */
    public void setPathExportSVS(String pathExportSVS) {
        this.pathExportSVS = pathExportSVS;
    }

    /**
     * @return the pathExportZip
     */
    public String getPathExportZip() {
        return pathExportZip.trim();
    }

    /**
     * @param pathExportZip the pathExportZip to set
     */
    public void setPathExportZip(String pathExportZip) {
        this.pathExportZip = pathExportZip;
    }

    /**
     * @return the pathImportTXT
     */
    public String getPathImportTXT() {
        return pathImportTXT.trim();
    }

    /**
     * @param pathImportTXT the pathImportTXT to set
     */
    public void setPathImportTXT(String pathImportTXT) {
        this.pathImportTXT = pathImportTXT;
    }

    /**
     * @return the pathImportXLS
     */
    public String getPathImportXLS() {
        return pathImportXLS.trim();
    }

    /**
     * @param pathImportXLS the pathImportXLS to set
     */
    public void setPathImportXLS(String pathImportXLS) {
        this.pathImportXLS = pathImportXLS;
    }

    /**
     * @return the pathImportCSV
     */
    public String getPathImportCSV() {
        return pathImportCSV.trim();
    }

    /**
     * @param pathImportCSV the pathImportCSV to set
     */
    public void setPathImportCSV(String pathImportCSV) {
        this.pathImportCSV = pathImportCSV;
    }

    /**
     * @return the pathTemplate
     */
    public String getPathTemplate() {
        // Returned without trimming, unlike most getters here, so whitespace from the XML text
        // stays in the value.
        return pathTemplate;
    }

    /**
     * @param pathTemplate the pathTemplate to set
     */
    public void setPathTemplate(String pathTemplate) {
        this.pathTemplate = pathTemplate;
    }

    /**
     * @return the pathExportRDX
     */
    public String getPathExportRDX() {
        return pathExportRDX;
    }

    /**
     * @param pathExportRDX the pathExportRDX to set
     */
    public void setPathExportRDX(String pathExportRDX) {
        this.pathExportRDX = pathExportRDX;
    }

    /**
     * @return the pathClientKey
     */
    public String getPathClientKey() {
        // Also returned without trimming; getSerialNumber places it between the trimmed home dir
        // and the trimmed key name.
        return pathClientKey;
    }

    /**
     * @param pathClientKey the pathClientKey to set
     */
    public void setPathClientKey(String pathClientKey) {
        this.pathClientKey = pathClientKey;
    }

    /**
     * @return the pathServerKey
     */
    public String getPathServerKey() {
        return pathServerKey.trim();
    }

    /**
     * @param pathServerKey the pathServerKey to set
     */
    public void setPathServerKey(String pathServerKey) {
        this.pathServerKey = pathServerKey;
    }

    /**
     * @return the clientPriKeyName
     */
    public String getClientPriKeyName() {
        return clientPriKeyName.trim();
    }

    /**
     * @param clientPriKeyName the clientPriKeyName to set
     */
    public void setClientPriKeyName(String clientPriKeyName) {
        this.clientPriKeyName = clientPriKeyName;
    }

    /**
     * @return the clientPubKeyName
     */
    public String getClientPubKeyName() {
        return clientPubKeyName.trim();
    }

    /**
     * @param clientPubKeyName the clientPubKeyName to set
     */
    public void setClientPubKeyName(String clientPubKeyName) {
        this.clientPubKeyName = clientPubKeyName;
    }

    /**
     * @return the serverPubKeyName
     */
    public String getServerPubKeyName() {
        // Returns the .crt or .cer name chosen in the constructor, unless a setter has replaced
        // it.
        return serverPubKeyName.trim();
    }

    /**
     * @param serverPubKeyName the serverPubKeyName to set
     */
    public void setServerPubKeyName(String serverPubKeyName) {
        this.serverPubKeyName = serverPubKeyName;
    }

    /**
     * @return the formatFolderName
     */
    public String getFormatFolderName() {
        return formatFolderName.trim();
    }

    /**
     * @param formatFolderName the formatFolderName to set
     */
    public void setFormatFolderName(String formatFolderName) {
        this.formatFolderName = formatFolderName;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username.trim();
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password.trim();
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the pathImportXML
     */
    public String getPathImportXML() {
        return pathImportXML.trim();
    }

    /**
     * @param pathImportXML the pathImportXML to set
     */
    public void setPathImportXML(String pathImportXML) {
        this.pathImportXML = pathImportXML;
    }

    /**
     * @return the pathMasterXML
     */
    public String getPathMasterXML() {
        return pathMasterXML.trim();
    }

    /**
     * @param pathMasterXML the pathMasterXML to set
     */
    public void setPathMasterXML(String pathMasterXML) {
        this.pathMasterXML = pathMasterXML;
    }

    /**
     * @return the fileSize
     */
    public String getFileSize() {
        return fileSize.trim();
    }

    /**
     * @param fileSize the fileSize to set
     */
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * @return the pathWebServiceHome
     */
    public String getPathWebServiceHome() {
        return pathWebServiceHome.trim();
    }

    /**
     * @param pathWebServiceHome the pathWebServiceHome to set
     */
    public void setPathWebServiceHome(String pathWebServiceHome) {
        this.pathWebServiceHome = pathWebServiceHome;
    }

    /**
     * @return the serverPriKeyName
     */
    public String getServerPriKeyName() {
        return serverPriKeyName.trim();
    }

    /**
     * @param serverPriKeyName the serverPriKeyName to set
     */
    public void setServerPriKeyName(String serverPriKeyName) {
        this.serverPriKeyName = serverPriKeyName;
    }

    public String getPathSessionKey() {
        return pathSessionKey.trim();
    }

    /**
     * @param pathSessionKey the pathSessionKey to set
     */
    public void setPathSessionKey(String pathSessionKey) {
        this.pathSessionKey = pathSessionKey;
    }

    /**
     * @return the passphase
     */
    public String getPassphase() {
        // Prompts on the console when no passphrase is set and stores the answer, so the prompt
        // happens at most once. System.console() is null when there is no interactive console;
        // then nothing is read and "" is returned. The isEmpty check runs before the null check,
        // but "".equals(null) is false, so null still reaches the second test.
        if("".equals(this.passphase) || this.passphase == null){
            System.out.println("Please Enter Passphase");
            Console console = System.console();
            if (console == null) {
                logger.error("No console available to read passphase");
                return passphase == null ? "" : passphase.trim();
            }
            // readPassword does not echo the typed characters.
            char[] passString = console.readPassword();
            String passPhase=new String(passString);
            setPassphase(passPhase);
        }
        return passphase.trim();
    }
    /**
     * @param passphase the passphase to set
     */
    public void setPassphase(String passphase) {
        this.passphase = passphase;
    }

    /**
     * @return the regRefNo
     */
    public String getRegRefNo() {
        return regRefNo.trim();
    }

    /**
     * @param regRefNo the regRefNo to set
     */
    public void setRegRefNo(String regRefNo) {
        this.regRefNo = regRefNo;
    }

    /**
     * @return the useSystemProxies
     */
    public String getUseSystemProxies() {
        return useSystemProxies.trim();
    }

    /**
     * @param useSystemProxies the useSystemProxies to set
     */
    public void setUseSystemProxies(String useSystemProxies) {
        this.useSystemProxies = useSystemProxies;
    }

    /**
     * @return the proxyHost
     */
    public String getProxyHost() {
        return proxyHost.trim();
    }

    /**
     * @param proxyHost the proxyHost to set
     */
    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    /**
     * @return the proxyPort
     */
    public String getProxyPort() {
        return proxyPort.trim();
    }

    /**
     * @param proxyPort the proxyPort to set
     */
    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * @return the proxyAuthenticationRequired
     */
    public String getProxyAuthenticationRequired() {
        return proxyAuthenticationRequired.trim();
    }

    /**
     * @param proxyAuthenticationRequired the proxyAuthenticationRequired to set
     */
    public void setProxyAuthenticationRequired(String proxyAuthenticationRequired) {
        this.proxyAuthenticationRequired = proxyAuthenticationRequired;
    }

    /**
     * @return the proxyUser
     */
    public String getProxyUser() {
        return proxyUser.trim();
    }

    /**
     * @param proxyUser the proxyUser to set
     */
    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    /**
     * @return the proxyPassword
     */
    public String getProxyPassword() {
        return proxyPassword.trim();
    }

    /**
     * @param proxyPassword the proxyPassword to set
     */
    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    /**
     * @return the senderNid
     */
    public String getSenderNid() {
        return senderNid.trim();
    }

    /**
     * @param senderNid the senderNid to set
     */
    public void setSenderNid(String senderNid) {
        this.senderNid = senderNid;
    }

    /**
     * @return the senderBranch
     */
    public String getSenderBranch() {
        return senderBranch.trim();
    }

    /**
     * @param senderBranch the senderBranch to set
     */
    public void setSenderBranch(String senderBranch) {
        this.senderBranch = senderBranch;
    }

    /**
     * @return the dbName
     */
    public String getDBName() {
        // Joins the trimmed home dir and the database name with no separator added, so pathHomeDir
        // must end in one: app\ plus log.db gives app\log.db.
        return new StringBuilder(pathHomeDir.trim()).append(dbName.trim()).toString();
    }

    /**
     * @param dbName the dbName to set
     */
    public void setDBName(String dbName) {
        this.dbName = dbName;
    }

    /**
     * @return the pathAuthSignature
     */
    public String getPathAuthSignature() {
        return pathAuthSignature.trim();
    }

    /**
     * @param pathAuthSignature the pathAuthSignature to set
     */
    public void setPathAuthSignature(String pathAuthSignature) {
        this.pathAuthSignature = pathAuthSignature;
    }

    /**
     * @return the pathOrgLogo
     */
    public String getPathOrgLogo() {
        return pathOrgLogo.trim();
    }

    /**
     * @param pathOrgLogo the pathOrgLogo to set
     */
    public void setPathOrgLogo(String pathOrgLogo) {
        this.pathOrgLogo = pathOrgLogo;
    }

    /**
     * Reads the certificate from disk on every call; nothing is cached.
     */
    public String getCertSerial() {
        return getSerialNumber();
    }

    private String getSerialNumber() {
       // For home dir app\, key path clientkey\ and key name c.cer the path is
       // app\clientkey\c.cer.
       String pathClientPulicKey = new StringBuilder(getPathHomeDir()).append(this.getPathClientKey()).append(this.getClientPubKeyName()).toString();
        // CertUtil loads the certificate and extracts the serial; this method only builds the
        // path.
        X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
        String serialNumber =  CertUtil.getCertSerialNumber(cert);
       return serialNumber; 
    }

    /**
     * Asks the web service for its home URL. The request goes to the configured base plus
     * /rest/rdformservice/getwebservicehome/rdform/ plus the service pack, and the str field of
     * the answer becomes the new base. Any failure in proxy setup, the request or JSON parsing
     * logs E0028 and returns the argument unchanged.
     */
    private String getUrlWebServiceHome(String pathWebServiceConfig) {

        ResResponseDTO ret = new ResResponseDTO();
        String serviceUrl = new StringBuilder(pathWebServiceConfig).append("/rest/rdformservice/getwebservicehome/rdform/").append(ProductInfo.getServicePack()).toString();
        try {
            // Only an exact Y after trimming enables the proxy; y or Yes leave the proxy settings
            // untouched. The properties are JVM-wide, so they also apply to every later connection
            // in the process.
            if ("Y".equals(getUseSystemProxies())) {
                Properties systemProperties = System.getProperties();
                systemProperties.setProperty("java.net.useSystemProxies", "true");
                // Proxy details
                systemProperties.setProperty("http.proxyHost", getProxyHost());
                // The port stays a string here; an empty proxyPort, which is the default when the
                // tag is missing, is stored as an empty property.
                systemProperties.setProperty("http.proxyPort", getProxyPort());
                systemProperties.setProperty("https.proxyHost", getProxyHost());
                systemProperties.setProperty("https.proxyPort", getProxyPort());
                // Installs a process-wide default Authenticator and also copies the credentials
                // into system properties for both HTTP and HTTPS.
                if ("Y".equals(getProxyAuthenticationRequired())) {
                    ProxyAuthenticator auth = new ProxyAuthenticator(getProxyUser(), getProxyPassword());
                    Authenticator.setDefault(auth);
                    System.setProperty("http.proxyUser", auth.getUser());
                    System.setProperty("http.proxyPassword", auth.getPassword());
                    System.setProperty("https.proxyUser", auth.getUser());
                    System.setProperty("https.proxyPassword", auth.getPassword());
                }
            }

            // A new Jersey client is created on each call.
            ClientConfig config = new DefaultClientConfig();
            Client client = Client.create(config);
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            // Sends a GET with a JSON content type and reads the whole body as a string before
            // Gson maps it to the DTO.
            String strRet = webResource.type("application/json").get(String.class);
            ret = gson.fromJson(strRet, ResResponseDTO.class);
        } catch (Exception ex) {
            logger.error("Error while getUrlWebServiceHome");
            try {
                // ex is logged inside the inner try, so if logging fails here the failure goes to
                // java.util.logging under the FileUtils logger name.
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS getUrlWebServiceHome");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, e);
            }
           // Returning the argument means the stored base is the configured or default base, not
           // the answer from the service.
           return   pathWebServiceConfig;
        }
        
        // On success the value from the response replaces the configured base entirely, so any
        // path given in the config is not kept.
        return ret.getStr();

         

    }

}
