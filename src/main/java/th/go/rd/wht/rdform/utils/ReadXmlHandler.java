/*
 * Turns each REC_DATA element met during a SAX parse into one bean. The text of every leaf element
 * inside it is gathered in order. At the REC_DATA end tag the values, the file and the record
 * number go to FileUtils.constructBean, and the result is added to the caller's list in place.
 */
package th.go.rd.wht.rdform.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXmlHandler extends DefaultHandler {

    private File file;

    private String tmpValue;
    /**
     * True from a start tag until the next end tag, so only leaf elements add a value; a parent's
     * end tag follows a child's end tag and is skipped.
     */
    private boolean fromStart = false;
    private boolean inRecData = false;

    private ArrayList<String> arrStr = null;
    private ArrayList arrBean = null;
    private int recordNo = 0;

    public ReadXmlHandler(ArrayList arrBean, File file) {
        this.arrBean = arrBean;
        this.file = file;
    }

    @Override
    public void startElement(
            String uri,
            String localName,
            String element_name,
            Attributes attributes) throws SAXException {
        fromStart = true;
        if (element_name.equalsIgnoreCase("REC_DATA")) {
            recordNo++;
            inRecData = true;
            arrStr = new ArrayList<String>();
        }

        // Reset on every start tag, so text that comes before a nested element is dropped.
        tmpValue = new String("");//reset
    }

    @Override
    public void characters(char ch[], int start, int len) throws SAXException {
        if (fromStart && inRecData) {
            String str = new String(ch, start, len);
            // the parser may deliver one text node in several chunks
            tmpValue = tmpValue + str;
        }
    }

    @Override
    public void endElement(String uri, String localName, String element) throws SAXException {
        if (fromStart && inRecData) {

            arrStr.add(tmpValue);

        }
        fromStart = false;
        if (element.equalsIgnoreCase("REC_DATA")) {
            inRecData = false;
            String[] tmp = new String[arrStr.size()];
            System.out.println(Arrays.toString(arrStr.toArray(tmp)));

            try {
                // For <REC_DATA><A>1</A><B>x</B></REC_DATA> the values are [1, x] and recordNo is
                // 1. A failure becomes a SAXException carrying only the message, which ends the
                // parse.
                Object obj = FileUtils.constructBean(file, arrStr.toArray(tmp), recordNo);
                arrBean.add(obj);
            } catch (Exception e) {
                throw new SAXException(e.getMessage());
            }
        }

    }

}
