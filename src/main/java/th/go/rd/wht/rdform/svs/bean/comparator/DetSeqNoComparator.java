/*
 * Orders DetSeqNoSort beans ascending by seqNo parsed as a decimal int, so "2" precedes "10"; a
 * null or non-numeric seqNo throws NumberFormatException.
 */
package th.go.rd.wht.rdform.svs.bean.comparator;

import java.util.Comparator;

import th.go.rd.wht.rdform.svs.bean.DetSeqNoSort;

public class DetSeqNoComparator implements Comparator<DetSeqNoSort> {

	@Override
	public int compare(DetSeqNoSort obj1, DetSeqNoSort obj2) {
		if (Integer.parseInt(obj1.getSeqNo()) < Integer.parseInt(obj2.getSeqNo())) {
			return -1;
		}
		if (Integer.parseInt(obj1.getSeqNo()) > Integer.parseInt(obj2.getSeqNo())) {
			return 1;
		}	
		
        return 0;
	}

}
