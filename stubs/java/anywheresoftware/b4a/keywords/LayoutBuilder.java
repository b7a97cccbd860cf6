// Stand-in for B4A's LayoutBuilder as the designer scripts call it: auto-scaling of a layout's views.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // Grows (or shrinks) every view's bounds and text size by the scale rate's share of how much larger
    // (or smaller) the screen is than a 320 x 480 dip phone.
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (800.0 * dm.density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> vw = v.vw;
            vw.setLeft((int) (vw.getLeft() * factor));
            vw.setTop((int) (vw.getTop() * factor));
            if (vw.getWidth() > 0)
                vw.setWidth((int) (vw.getWidth() * factor));
            if (vw.getHeight() > 0)
                vw.setHeight((int) (vw.getHeight() * factor));
            if (vw.getObject() instanceof TextView) {
                TextView tv = (TextView) vw.getObject();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * factor));
            }
        }
    }
}
