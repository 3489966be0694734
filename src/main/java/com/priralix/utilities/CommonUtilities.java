/*
 * Groups an int's digits by thousands, then swaps commas for dots: 1234567 becomes "1.234.567".
 */
package com.priralix.utilities;

import java.text.DecimalFormat;

public class CommonUtilities {
    public static String formatPoint(int point){
        DecimalFormat iDF = new DecimalFormat("#,###,###");

        String result = iDF.format(point);
        result = result.replaceAll("[,]","\\.");
        return result;
    }
}
