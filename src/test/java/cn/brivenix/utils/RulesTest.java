/*
 * Checks the app's input rules and loan arithmetic against fixed cases: PatternMatch's mobile and
 * password checks, IdCardValidate's name check, and MoneyDecimal's interest, fee and money-string
 * conversions.
 */
package cn.brivenix.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneAndPasswordChecks() {
        PatternMatch p = PatternMatch.getInstance();
        // Accepted numbers are 11 digits starting with 13, 15 or 19; a 129 prefix, 10 or 12
        // digits, spaces, empty and null fail.
        for (String ok : new String[]{"13912345678", "15000000000", "19987654321"}) assertTrue(ok, p.isMobileNo(ok));
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "139 1234 567", "", null})
            assertFalse(bad, p.isMobileNo(bad));
        // Passwords of 6 and 16 letters and digits pass; 5 or 17 characters, a space, an
        // underscore, Chinese characters and null fail.
        for (String ok : new String[]{"abc123", "Abcdefgh12345678"}) assertTrue(ok, p.isValidPassword(ok));
        for (String bad : new String[]{"abc12", "Abcdefgh123456789", "abc 123", "abc_123", "密码abc123", null})
            assertFalse(bad, p.isValidPassword(bad));
    }

    @Test
    public void chineseNames() {
        for (String ok : new String[]{"张三", "欧阳娜娜", "阿依·买买提"}) assertTrue(ok, IdCardValidate.isChineseName(ok));
        // Names need at least two Chinese characters and may join parts with a middle dot, but not
        // start or end with one; Latin letters, digits, spaces, empty and null fail.
        for (String bad : new String[]{"张", "Zhang San", "张3", "张 三", "·张三", "张三·", "", null})
            assertFalse(bad, IdCardValidate.isChineseName(bad));
    }

    /** 1300 yuan for 7 days at 7 and 13 basis points a day (interest, management fee). */
    @Test
    public void loanFiguresAgreeWithTheSevenDayFormula() {
        MoneyDecimal m = MoneyDecimal.getInstance();
        // 1300 × 0.0007 × 7 = 6.37, and at 13 basis points 1300 × 0.0013 × 7 = 11.83.
        float interest = m.calcInterest(1300, m.percentToRate(7));
        assertEquals(1300 * m.basisPointsToRate(7) * 7, interest, 0.005);
        assertEquals(6.37f, interest, 0);
        assertEquals(11.83f, m.calcInterest(1300, m.percentToRate(13)), 0);
        // Fee in cents: 130000 × (7 + 13) basis points = 260 a day, × 7 days = 1820, formatted as
        // 18.20.
        assertEquals(1820, m.calcFee(130000, 7, 13));
        assertEquals("18.20", m.formatMoney(1820));
        // 1300.00 + 18.2 = 1318.20, which toCents turns into 131820.
        String due = m.addMoneyStrings(m.formatMoney(130000), "18.2");
        assertEquals("1318.20", due);
        assertEquals("131820", m.toCents(due));
    }
}
