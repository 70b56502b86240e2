/*
 * Orders DetTaxFormSeqSort beans ascending by FORM_SEQ, then by INC_SEQ when the form numbers tie,
 * each parsed as a decimal int. For example (1,5) precedes (2,1), and (2,1) precedes (2,3).
 */
package th.go.rd.wht.rdform.svs.bean.comparator;

import java.util.Comparator;

import th.go.rd.wht.rdform.svs.bean.DetTaxFormSeqSort;

public class DetTaxFormSeqComparator implements Comparator<DetTaxFormSeqSort> {

	@Override
	public int compare(DetTaxFormSeqSort obj1, DetTaxFormSeqSort obj2) {
		
		if (Integer.parseInt(obj1.getFORM_SEQ()) < Integer.parseInt(obj2.getFORM_SEQ())) {
            return -1;
        }
        if (Integer.parseInt(obj1.getFORM_SEQ()) > Integer.parseInt(obj2.getFORM_SEQ())) {
            return 1;
        }
        // Reached only when the FORM_SEQ values are equal; a non-numeric INC_SEQ throws
        // NumberFormatException here.
        if (Integer.parseInt(obj1.getINC_SEQ()) < Integer.parseInt(obj2.getINC_SEQ())) {
            return -1;
        }
        if (Integer.parseInt(obj1.getINC_SEQ()) > Integer.parseInt(obj2.getINC_SEQ())) {
            return 1;
        }		

        return 0;
	}

}
