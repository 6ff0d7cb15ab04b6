/*
 * Converts dp to whole pixels by screen density, rounding half up: 3 dp at density 1.5 gives 4.5,
 * then 5.0, then 5.
 */
package app.day.loucldapp.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dip 转 像素
     */
    public static int dipToPix(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
