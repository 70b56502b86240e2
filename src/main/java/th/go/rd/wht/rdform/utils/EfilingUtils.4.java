package th.go.rd.wht.rdform.utils;

import java.util.ArrayList;
import java.util.Collections;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import th.go.rd.wht.rdform.efiling.pnd1.PND1DetBean;
import th.go.rd.wht.rdform.efiling.pnd1.PND1SumBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2DetBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2SumBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3DetBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3MasBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53DetBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53MasBean;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetFormSeqComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxFormSeqComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;

/**
 * Helpers that convert form beans into e-filing beans for the PND1, PND2,
 * PND3 and PND53 forms, including the summary and detail lists.
 */
public class EfilingUtils {

	/**
	 * Maps a PND3 master bean to its e-filing header. BRANCH_TYPE is read from the PND3 entry
	 * under "efiling" in the config file at a fixed path. The file is loaded again on every call.
	 */
	public static PND3MasBean getPND3MasBean(Pnd3MasBean bean){
		Document confXML = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efiling = ResourcesFactory.getElementByTagName(confXML, "efiling");
		Element e = ResourcesFactory.getElementByTagName(efiling, "PND3");
		PND3MasBean retBean = new PND3MasBean();
		retBean.setTAX_TYPE("PND3");
		retBean.setNID(bean.getNID());
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(e, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBRANCH_NO());
		retBean.setINCD_FORM(bean.getFORM_TYPE());
		retBean.setTAX_MONTH(bean.getTAX_MONTH());
		retBean.setTAX_YEAR(bean.getTAX_YEAR());
		retBean.setSECTION3(bean.getSECTION3());
		retBean.setSECTION48(bean.getSECTION48());
		retBean.setSECTION50(bean.getSECTION50());
		retBean.setTOT_NUM(bean.getNO_OF_CASE());
		retBean.setTOT_AMT(bean.getTOT_AMT());
		retBean.setTOT_TAX(bean.getTAX_AMT());
		retBean.setSUR_AMT(bean.getSUR_AMT());
		retBean.setGTOT_TAX(bean.getGTOT_TAX());
		// REAL_AMOUNT is given the same value as GTOT_TAX.
		retBean.setREAL_AMOUNT(bean.getGTOT_TAX());
		// The values from here down are constants, the same for every PND3 header.
		retBean.setVERSION("4.00");
		retBean.setBATSEQNO("00");
		retBean.setSEND_MAIL("0");
		retBean.setGEN_BILL("0");
		retBean.setCANCEL_FLAG("0");
		retBean.setSOURCE_FLAG("1");
		retBean.setEDIT_FLAG("1");
		return retBean;
	}

	/**
	 * Maps a PND53 master bean to its e-filing header, with BRANCH_TYPE taken from the PND53
	 * config entry. Unlike getPND3MasBean, it does not set TAX_TYPE, BATSEQNO, SEND_MAIL, GEN_BILL
	 * or CANCEL_FLAG.
	 */
	public static PND53MasBean getPND53MasBean(Pnd53MasBean bean){
		Document confXML = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efiling = ResourcesFactory.getElementByTagName(confXML, "efiling");
		Element e = ResourcesFactory.getElementByTagName(efiling, "PND53");
		PND53MasBean retBean = new PND53MasBean();
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(e, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBRANCH_NO());
		retBean.setINCD_FORM(bean.getFORM_TYPE());
		retBean.setTAX_MONTH(bean.getTAX_MONTH());
		retBean.setTAX_YEAR(bean.getTAX_YEAR());
		retBean.setSECTION3(bean.getSECTION3());
		retBean.setSECTION65(bean.getSECTION65());
		retBean.setSECTION69(bean.getSECTION69());
		retBean.setTOT_NUM(bean.getNO_OF_CASE());
		retBean.setTOT_AMT(bean.getTOT_AMT());
		retBean.setTOT_TAX(bean.getTAX_AMT());
		retBean.setSUR_AMT(bean.getSUR_AMT());
		retBean.setGTOT_TAX(bean.getGTOT_TAX());
		// REAL_AMOUNT is given the same value as GTOT_TAX.
		retBean.setREAL_AMOUNT(bean.getGTOT_TAX());
		retBean.setVERSION("4.00");
		retBean.setNID(bean.getNID());
		retBean.setSOURCE_FLAG("1");
		retBean.setEDIT_FLAG("1");
		return retBean;
	}

	/**
	 * Builds one PND1 e-filing row per tax row, taking the person fields from the detail whose
	 * SeqNo equals the tax row's RefSeqNo.
	 */
	public static ArrayList<PND1DetBean> getPND1DetBean(ArrayList<Pnd1DetBean> detList,
			ArrayList<Pnd1DetTaxBean> detTaxList) throws Exception {
		ArrayList<PND1DetBean> retBeanList = new ArrayList<PND1DetBean>();
		// Both lists are sorted in place, so the caller's lists come back reordered. Matching
		// depends on each sort putting a detail's tax rows next to each other, in the detail's
		// order.
		Collections.sort(detList, new DetSeqNoComparator());
		Collections.sort(detTaxList, new DetTaxSeqNoComparator());
		int detTaxIndex = 0;
		Pnd1DetBean tmpDet = null;
		Pnd1DetTaxBean tmpDetTax = null;
		for (int i=0; i<detList.size(); i++) {
			tmpDet = detList.get(i);
			// both lists are sorted, so the tax rows of this detail follow on from detTaxIndex
			for (int j=detTaxIndex; j<detTaxList.size(); j++) {
				tmpDetTax = detTaxList.get(j);
				// A null RefSeqNo on a tax row throws a NullPointerException here.
				if (tmpDetTax.getRefSeqNo().equals(tmpDet.getSeqNo())) {
					PND1DetBean retBean = new PND1DetBean();
					retBean.setINC_TYPE_PND1(tmpDetTax.getIncTypePnd1());
					// SEQ_NO counts tax rows across the whole output, not within one detail. For
					// example, a detail with two tax rows followed by a detail with one gives 1,
					// 2, 3.
					retBean.setSEQ_NO((detTaxIndex+1)+"");
					retBean.setPIN_WHLD(tmpDet.getNidWhld());
					retBean.setTIN_WHLD(tmpDet.getTinWhld());
					retBean.setTITLE_NAME(ReportFunctionService.fnGetTitleName(tmpDet.getTitleCode()));
					retBean.setFNAME(tmpDet.getFnameWhld());
					retBean.setSNAME_WHLD(tmpDet.getSnameWhld());
					retBean.setPAID_DATE(tmpDetTax.getPaidDate());
					retBean.setPAID_AMT(tmpDetTax.getPaidAmt());
					retBean.setTAX_AMT(tmpDetTax.getTaxAmt());
					retBean.setPAY_CON(tmpDetTax.getPayCon());
					retBeanList.add(retBean);
					detTaxIndex++;
				} else {
					// The first tax row that belongs to another detail ends the scan. detTaxIndex
					// stays on that row, so the next detail starts from it.
					break;
				}
			}
		}
		return retBeanList;
	}

	/**
	 * Same pairing as getPND1DetBean, for PND2 rows. Any exception inside the loop is printed and
	 * swallowed, so the caller gets the rows built before the failure.
	 */
	public static ArrayList<PND2DetBean> getPND2DetBean(ArrayList<Pnd2DetBean> detList,
			ArrayList<Pnd2DetTaxBean> detTaxList) throws Exception {
		ArrayList<PND2DetBean> retBeanList = new ArrayList<PND2DetBean>();
		Collections.sort(detList, new DetSeqNoComparator());
		Collections.sort(detTaxList, new DetTaxSeqNoComparator());
		int countRound = 0;
		int detTaxIndex = 0;
		try{
			for (int i=0; i<detList.size(); i++) {
				Pnd2DetBean tmpDet = detList.get(i);
				for (int j=detTaxIndex; j<detTaxList.size(); j++) {
					Pnd2DetTaxBean tmpDetTax = detTaxList.get(j);
					if (tmpDetTax.getRefSeqNo().equals(tmpDet.getSeqNo())) {
						PND2DetBean retBean = new PND2DetBean();
						retBean.setINC_TYPE_PND2(tmpDetTax.getIncTypePnd2());
						// Running position over all tax rows, as in getPND1DetBean.
						retBean.setSEQ_NO((detTaxIndex+1)+"");
						retBean.setPIN_WHLD(tmpDet.getNidWhld());
						retBean.setTIN_WHLD(tmpDet.getTinWhld());
						retBean.setTITLE_NAME(ReportFunctionService.fnGetTitleName(tmpDet.getTitleCode()));
						retBean.setFNAME(tmpDet.getFnameWhld());
						retBean.setSNAME_WHLD(tmpDet.getSnameWhld());
						retBean.setPAID_DATE(tmpDetTax.getPaidDate());
						retBean.setPAID_AMT(tmpDetTax.getPaidAmt());
						retBean.setTAX_AMT(tmpDetTax.getTaxAmt());
						retBean.setPAY_CON(tmpDetTax.getPayCon());
						retBeanList.add(retBean);
						detTaxIndex++;
					} else {
						break;
					}
				}
			}
		}catch(Exception e){
			 e.printStackTrace();
		}
		return retBeanList;
	}

	/**
	 * Builds one PND3 row per detail, whether or not any tax rows match it. The tax rows of that
	 * detail, paired by FORM_SEQ, fill numbered slots 1 to 3.
	 */
	public static ArrayList<PND3DetBean> getPND3DetBean(ArrayList<Pnd3DetBean> pnd3DetList,
			ArrayList<Pnd3DetTaxBean> pnd3DetTaxList) throws Exception {
		ArrayList<PND3DetBean> retBeanList = new ArrayList<PND3DetBean>();
		Collections.sort(pnd3DetList, new DetFormSeqComparator());
		Collections.sort(pnd3DetTaxList, new DetTaxFormSeqComparator());
		int detTaxIndex = 0;
		PND3DetBean retBean = null;
		Pnd3DetBean tmpDet = null;
		Pnd3DetTaxBean tmpDetTax = null;
		for (int i=0; i<pnd3DetList.size(); i++) {
			int detTaxPerRow = 1;
			retBean = new PND3DetBean();
			tmpDet = pnd3DetList.get(i);
			retBean.setTIN_WHLD(tmpDet.getNID_WHLD());
			retBean.setTITLE_NAME(ReportFunctionService.fnGetTitleName(tmpDet.getTITLE_CODE()));
			retBean.setFNAME(tmpDet.getFNAME_WHLD());
			retBean.setSNAME_WHLD(tmpDet.getSNAME_WHLD());
			retBean.setADD_NAME(tmpDet.getBUILD_NAME());
			retBean.setADD_ROOM_NO(tmpDet.getROOM_NO());
			retBean.setADD_FLOOR_NO(tmpDet.getFLOOR_NO());
			retBean.setADD_NO(tmpDet.getADD_NO());
			retBean.setADD_MOO_NO(tmpDet.getMOO_NO());
			retBean.setADD_SOI_NAM(tmpDet.getSOI());
			retBean.setADD_THN_NAM(tmpDet.getSTREET_NAME());
			retBean.setADD_TAM_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE()));
			// The second name comes from the first four characters of MOI_CODE plus "00", and the
			// third from the first two plus "0000". For example, "123456" looks up "123456",
			// "123400" and "120000". A MOI_CODE shorter than four characters throws
			// StringIndexOutOfBoundsException, and a null one throws NullPointerException.
			retBean.setADD_AMP_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE().substring(0, 4)+"00"));
			retBean.setADD_CWD_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE().substring(0, 2)+"0000"));
			retBean.setADD_POSTCODE(tmpDet.getPOSTAL_CODE());
			// a row holds up to three tax entries; further entries of the same form are skipped
			for (int j=detTaxIndex; j<pnd3DetTaxList.size(); j++) {
				tmpDetTax = pnd3DetTaxList.get(j);
				if (tmpDetTax.getFORM_SEQ().equals(tmpDet.getFORM_SEQ())) {
					if (detTaxPerRow == 1) {
						retBean.setPAID_DATE_1(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND3_1(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_1(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_1(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_1(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_1(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 2) {
						retBean.setPAID_DATE_2(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND3_2(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_2(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_2(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_2(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_2(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 3) {
						retBean.setPAID_DATE_3(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND3_3(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_3(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_3(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_3(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_3(tmpDetTax.getPAY_CON());
					}
					// Both counters still advance past the third entry. Extra rows are therefore
					// consumed here and are never matched to the next detail.
					detTaxPerRow++;
					detTaxIndex++;
				} else {
					break;
				}
			}
			// Added even when no tax row matched, leaving all three slots unset.
			retBeanList.add(retBean);
		}
		return retBeanList;
	}

	/**
	 * Same grouping as getPND3DetBean, for PND53 rows.
	 */
	public static ArrayList<PND53DetBean> getPND53DetBean(ArrayList<Pnd53DetBean> pnd53DetList,
			ArrayList<Pnd53DetTaxBean> pnd53DetTaxList) throws Exception {
		ArrayList<PND53DetBean> retBeanList = new ArrayList<PND53DetBean>();
		Collections.sort(pnd53DetList, new DetFormSeqComparator());
		Collections.sort(pnd53DetTaxList, new DetTaxFormSeqComparator());
		int detTaxIndex = 0;
		PND53DetBean retBean = null;
		Pnd53DetBean tmpDet = null;
		Pnd53DetTaxBean tmpDetTax = null;
		for (int i=0; i<pnd53DetList.size(); i++) {
			int detTaxPerRow = 1;
			retBean = new PND53DetBean();
			tmpDet = pnd53DetList.get(i);
			// TIN and TIN_WHLD are both filled from the detail's TIN_WHLD.
			retBean.setTIN(tmpDet.getTIN_WHLD());
			retBean.setPIN(tmpDet.getNID_WHLD());
			retBean.setBRAN_NO(tmpDet.getBRANCH_NO());
			retBean.setTIN_WHLD(tmpDet.getTIN_WHLD());
			retBean.setTITLE_NAME(ReportFunctionService.fnGetTitleName(tmpDet.getTITLE_CODE()));
			retBean.setFNAME(tmpDet.getFNAME_WHLD());
			retBean.setSNAME(tmpDet.getSNAME_WHLD());
			retBean.setADD_NAME(tmpDet.getBUILD_NAME());
			retBean.setADD_ROOM_NO(tmpDet.getROOM_NO());
			retBean.setADD_FLOOR_NO(tmpDet.getFLOOR_NO());
			retBean.setADD_NO(tmpDet.getADD_NO());
			retBean.setADD_MOO_NO(tmpDet.getMOO_NO());
			retBean.setADD_SOI_NAM(tmpDet.getSOI());
			retBean.setADD_THN_NAM(tmpDet.getSTREET_NAME());
			retBean.setADD_TAM_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE()));
			// Same MOI_CODE derivation as in getPND3DetBean, with the same length requirement.
			retBean.setADD_AMP_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE().substring(0, 4)+"00"));
			retBean.setADD_CWD_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE().substring(0, 2)+"0000"));
			retBean.setADD_POSTCODE(tmpDet.getPOSTAL_CODE());
			// a row holds up to three tax entries; further entries of the same form are skipped
			for (int j=detTaxIndex; j<pnd53DetTaxList.size(); j++) {
				tmpDetTax = pnd53DetTaxList.get(j);
				if (tmpDetTax.getFORM_SEQ().equals(tmpDet.getFORM_SEQ())) {
					if (detTaxPerRow == 1) {
						// Slot 1 uses the setters without a suffix. Slots 2 and 3 use the _2 and
						// _3 setters.
						retBean.setPAID_DATE(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND53(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_PND53(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 2) {
						retBean.setPAID_DATE_2(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND53_2(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_2(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_2(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_2(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_PND53_2(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 3) {
						retBean.setPAID_DATE_3(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND53_3(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_3(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_3(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_3(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_PND53_3(tmpDetTax.getPAY_CON());
					}
					detTaxPerRow++;
					detTaxIndex++;
				} else {
					break;
				}
			}
			retBeanList.add(retBean);
		}
		return retBeanList;
	}
	/**
	 * Copies each PND1 summary entry to one e-filing summary bean, keeping the input order. An
	 * empty list gives an empty result.
	 */
	public static ArrayList<PND1SumBean> getPND1SumBean(ArrayList<Pnd1SumBean> beanList) {
		ArrayList<PND1SumBean> retBeanList = new ArrayList<PND1SumBean>();
		PND1SumBean retBean = null;
		for (int i=0; i<beanList.size(); i++) {
			retBean = new PND1SumBean();
			retBean.setINC_TYPE_PND1(beanList.get(i).getIncTypePnd1());
			retBean.setNUM_ITEM(beanList.get(i).getNumItem());
			retBean.setINC_AMT(beanList.get(i).getIncAmt());
			retBean.setTAX_AMT(beanList.get(i).getTaxAmt());
			retBeanList.add(retBean);
		}
		return retBeanList;
	}

	/**
	 * Copies each PND2 summary entry to one e-filing summary bean, keeping the input order. An
	 * empty list gives an empty result.
	 */
	public static ArrayList<PND2SumBean> getPND2SumBean(ArrayList<Pnd2SumBean> beanList) {
		ArrayList<PND2SumBean> retBeanList = new ArrayList<PND2SumBean>();
		PND2SumBean retBean = null;
		for (int i=0; i<beanList.size(); i++) {
			retBean = new PND2SumBean();
			retBean.setINC_TYPE_PND2(beanList.get(i).getIncTypePnd2());
			retBean.setNUM_ITEM(beanList.get(i).getNumItem());
			retBean.setINC_AMT(beanList.get(i).getIncAmt());
			retBean.setTAX_AMT(beanList.get(i).getTaxAmt());
			retBeanList.add(retBean);
		}
		return retBeanList;
	}

}
