/*
 * Orders DetFormSeqSort beans ascending by FORM_SEQ parsed as a decimal int, so "10" sorts after
 * "9"; a null, blank or non-numeric FORM_SEQ makes Integer.parseInt throw NumberFormatException.
 */
package th.go.rd.wht.rdform.svs.bean.comparator;

import java.util.Comparator;

import th.go.rd.wht.rdform.svs.bean.DetFormSeqSort;

public class DetFormSeqComparator implements Comparator<DetFormSeqSort> {

	@Override
	public int compare(DetFormSeqSort obj1, DetFormSeqSort obj2) {
		
		if (Integer.parseInt(obj1.getFORM_SEQ()) < Integer.parseInt(obj2.getFORM_SEQ())) {
            return -1;
        }
        if (Integer.parseInt(obj1.getFORM_SEQ()) > Integer.parseInt(obj2.getFORM_SEQ())) {
            return 1;
        }		
        return 0;
	}

}
