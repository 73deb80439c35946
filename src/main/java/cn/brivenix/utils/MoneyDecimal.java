package cn.brivenix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money figures. Amounts on the wire are fen; rates come as basis points a day (1 = 0.01 % a day);
 * a loan runs 7 days. Decimal arithmetic, so the figures match {@code yuan * bp / 10000 * 7}
 * rounded to fen.
 */
public class MoneyDecimal {
    private static final MoneyDecimal INSTANCE = new MoneyDecimal();
    private static final BigDecimal DAYS = BigDecimal.valueOf(7);

    public static MoneyDecimal getInstance() {
        return INSTANCE;
    }

    /** Fen to yuan with two decimals: 1250 -> "12.50". */
    public String formatMoney(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** Sum of two yuan texts: "12.50" + "3.00" -> "15.50". */
    public String addMoneyStrings(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Yuan text to fen text: "3.00" -> "300". */
    public String toCents(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Basis points a day to percent a day: 5 -> 0.05. */
    public float percentToRate(float basisPoints) {
        return dec(basisPoints).movePointLeft(2).floatValue();
    }

    /** Basis points a day to the daily factor: 5 -> 0.0005. */
    public float basisPointsToRate(float basisPoints) {
        return dec(basisPoints).movePointLeft(4).floatValue();
    }

    /** Yuan owed for 7 days at percentADay, rounded to fen: 1500 at 0.05 -> 5.25. */
    public float calcInterest(int yuan, float percentADay) {
        return BigDecimal.valueOf(yuan).multiply(dec(percentADay)).multiply(DAYS).movePointLeft(2)
                .setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** Fee in fen for 7 days: interest plus management fee, each rounded to fen like calcInterest. */
    public int calcFee(int fen, float interestDay, float magFeeDay) {
        return fee(fen, interestDay) + fee(fen, magFeeDay);
    }

    private static int fee(int fen, float basisPoints) {
        return BigDecimal.valueOf(fen).multiply(dec(basisPoints)).multiply(DAYS).movePointLeft(4)
                .setScale(0, RoundingMode.HALF_UP).intValue();
    }

    private static BigDecimal dec(float f) {
        return new BigDecimal(Float.toString(f));
    }
}
