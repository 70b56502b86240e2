/*
 * Checks the Thai words for an amount, including the ones digit after a tens digit and amounts
 * with only satang, plus the formatting of amounts including blank ones.
 */
package th.go.rd.wht.rdform.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The amount rules that the reports and the certificates print. */
class ToolsTest {

    @Test
    void thaiDecimalReadsBahtAndSatangInThaiWords() {
        assertEquals("สิบเอ็ดบาทถ้วน", Tools.thaiDecimal(11));
        assertEquals("ยี่สิบเอ็ดบาทถ้วน", Tools.thaiDecimal(21));
        assertEquals("หนึ่งพันห้าร้อยบาทยี่สิบห้าสตางค์", Tools.thaiDecimal(1500.25));
        assertEquals("สองล้านสามแสนบาทถ้วน", Tools.thaiDecimal(2300000));
        assertEquals("ห้าสิบสตางค์", Tools.thaiDecimal(0.5));
    }

    @Test
    void amountsAreFormattedAndBlankOnesStayBlank() {
        assertEquals("1,234,567.50", Tools.dtoa(Tools.removeComma("1,234,567.5"), "###,###,##0.00"));
        // String.valueOf of a null object gives the text "null", which chkNullToZero must turn
        // into something that formats as 0.00.
        assertEquals("0.00", Tools.dtoa(Tools.chkNullToZero(String.valueOf((Object) null)), "#,##0.00"));
        // An empty amount stays empty rather than becoming 0.00.
        assertEquals("", Tools.dtoa("", "#,##0.00"));
    }
}
