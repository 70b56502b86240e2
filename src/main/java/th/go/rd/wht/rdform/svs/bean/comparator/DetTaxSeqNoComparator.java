/*
 * Orders DetTaxSeqNoSort beans ascending by refSeqNo, then by seqNo on a tie, both parsed as
 * decimal ints; for example (3,9) precedes (10,1) because 3 is less than 10 numerically.
 */
package th.go.rd.wht.rdform.svs.bean.comparator;

import java.util.Comparator;

import th.go.rd.wht.rdform.svs.bean.DetTaxSeqNoSort;

public class DetTaxSeqNoComparator implements Comparator<DetTaxSeqNoSort> {

	@Override
	public int compare(DetTaxSeqNoSort obj1, DetTaxSeqNoSort obj2) {
		
		if (Integer.parseInt(obj1.getRefSeqNo()) < Integer.parseInt(obj2.getRefSeqNo())) {
            return -1;
        }
        if (Integer.parseInt(obj1.getRefSeqNo()) > Integer.parseInt(obj2.getRefSeqNo())) {
            return 1;
        }
        // Tie-break on seqNo. Equal pairs return 0, and a non-numeric value in either field throws
        // NumberFormatException.
        if (Integer.parseInt(obj1.getSeqNo()) < Integer.parseInt(obj2.getSeqNo())) {
            return -1;
        }
        if (Integer.parseInt(obj1.getSeqNo()) > Integer.parseInt(obj2.getSeqNo())) {
            return 1;
        }		

        return 0;
	}

}
