/*
 * Places every view of one layout by setting its left, top, width and height from the available
 * width and height. LS_general is the only method, and it runs in two steps. First it applies
 * uniform auto-scaling. Then it overwrites each view's bounds with fractions of width or height.
 * Most vertical positions are multiples of width, not height, so rows keep their proportions when
 * the aspect ratio changes. Only bars at the bottom edge, panels that fill the screen and the tall
 * text area depend on height.
 */
package DBP.SMSKEY.BEHSASHE.ir.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

// Designer script for layout "la1": positions and sizes its views relative to the available width and height.
public class LS_la1 {
/**
 * Each view is fetched by name from views. If a name is missing, get returns null, the call throws
 * a NullPointerException, and no later view is positioned. Every value is cast with (int), which
 * truncates toward zero, and each bound is cast on its own. So left plus width can miss another
 * view's left edge by one pixel.
 */
public static void LS_general(BA ba, android.view.View rootView, LayoutValues lv,
Map parameters, Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
int width, int height, float scale) throws Exception {
// The rate of 0.3 must be set before scaleAll, because scaleAll uses it.
LayoutBuilder.setScaleRate(0.3);
// Scaling runs before the explicit bounds below. Any left, top, width or height set afterward
// replaces the scaled value for that view.
LayoutBuilder.scaleAll(views);
views.get("label195").vw.setLeft((int)(0d));
views.get("label195").vw.setWidth((int)((1d * width) - (0d)));
// The top is negative (-0.2w) and the height is 0.38w, so the bottom lands at 0.18w. With width
// 1000 this label spans -200 to 180 and hangs above the top edge, overlapping label196.
views.get("label195").vw.setTop((int)((0d) - (0.2d * width)));
views.get("label195").vw.setHeight((int)((0.18d * width) - ((0d) - (0.2d * width))));
views.get("label196").vw.setLeft((int)(0d));
views.get("label196").vw.setWidth((int)((1d * width) - (0d)));
views.get("label196").vw.setTop((int)(0d));
views.get("label196").vw.setHeight((int)((0d) + ((0.18d * width) - (0d))));
views.get("spinner1").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("spinner1").vw.setWidth((int)(((0d) + ((0.99d * width) - ((0d) + ((0.01d * width) - (0d)))))));
views.get("spinner1").vw.setTop((int)((0d) + ((0.19d * width) - (0d))));
views.get("spinner1").vw.setHeight((int)((0d) + ((0.4d * width) - ((0d) + ((0.19d * width) - (0d))))));
// The left offset is a literal 1 pixel, not a fraction of width. The width stops at 0.99w.
views.get("label14").vw.setLeft((int)((0d) + (1d)));
views.get("label14").vw.setWidth((int)((0.99d * width) - (1d)));
// This is anchored to the bottom. The top is height - 0.18w and the height is 0.18w, so the bottom
// lands exactly on the bottom edge.
views.get("label14").vw.setTop((int)((1d * height) - ((0.18d * width))));
views.get("label14").vw.setHeight((int)((1d * height) - ((1d * height) - ((0.18d * width)))));
views.get("label197").vw.setLeft((int)(0d));
views.get("label197").vw.setWidth((int)((1d * width) - (0d)));
views.get("label197").vw.setTop((int)((1d * height) - ((0.18d * width))));
// The height is 0.38w, so the label runs 0.2w past the bottom edge. This mirrors how label195
// overhangs the top.
views.get("label197").vw.setHeight((int)((1d * height + (0.2d * width)) - ((1d * height) - ((0.18d * width)))));
views.get("panel5").vw.setLeft((int)(0d));
views.get("panel5").vw.setWidth((int)((1d * width) - (0d)));
views.get("panel5").vw.setTop((int)(0d));
views.get("panel5").vw.setHeight((int)((1d * height) - (0d)));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d * width) - (0d)));
views.get("panel1").vw.setTop((int)((1d * height) - ((1.3d * width))));
views.get("panel1").vw.setHeight((int)(((1d * height) - (0.2d * width)) - ((1d * height) - ((1.3d * width)))));
// label1 through label13 form a header strip and a grid. The grid has 3 columns, spanning
// 0.01–0.32, 0.34–0.65 and 0.67–0.98 of width, with 0.02w gaps between them. It has 4 rows, each
// 0.2w tall, with tops at 0.2w, 0.42w, 0.64w and 0.86w. The last row ends at 1.06w.
views.get("label1").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label1").vw.setWidth((int)(((0d) + ((0.99d * width) - ((0d) + ((0.01d * width) - (0d)))))));
views.get("label1").vw.setTop((int)((0d) + ((0.01d * width) - (0d))));
views.get("label1").vw.setHeight((int)((0d) + ((0.18d * width) - ((0d) + ((0.01d * width) - (0d))))));
views.get("label2").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label2").vw.setWidth((int)((0.32d * width) - (0.01d * width)));
views.get("label2").vw.setTop((int)((0d) + ((0.2d * width) - (0d))));
views.get("label2").vw.setHeight((int)((0d) + ((0.4d * width) - ((0d) + ((0.2d * width) - (0d))))));
views.get("label3").vw.setLeft((int)((0d) + ((0.34d * width) - (0d))));
views.get("label3").vw.setWidth((int)((0.65d * width) - (0.34d * width)));
views.get("label3").vw.setTop((int)((0d) + ((0.2d * width) - (0d))));
views.get("label3").vw.setHeight((int)((0d) + ((0.4d * width) - ((0d) + ((0.2d * width) - (0d))))));
views.get("label4").vw.setLeft((int)((0d) + ((0.67d * width) - (0d))));
views.get("label4").vw.setWidth((int)((0.98d * width) - (0.67d * width)));
views.get("label4").vw.setTop((int)((0d) + ((0.2d * width) - (0d))));
views.get("label4").vw.setHeight((int)((0d) + ((0.4d * width) - ((0d) + ((0.2d * width) - (0d))))));
views.get("label5").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label5").vw.setWidth((int)((0.32d * width) - (0.01d * width)));
views.get("label5").vw.setTop((int)((0d) + ((0.42d * width) - (0d))));
views.get("label5").vw.setHeight((int)((0d) + ((0.62d * width) - ((0d) + ((0.42d * width) - (0d))))));
views.get("label6").vw.setLeft((int)((0d) + ((0.34d * width) - (0d))));
views.get("label6").vw.setWidth((int)((0.65d * width) - (0.34d * width)));
views.get("label6").vw.setTop((int)((0d) + ((0.42d * width) - (0d))));
views.get("label6").vw.setHeight((int)((0d) + ((0.62d * width) - ((0d) + ((0.42d * width) - (0d))))));
views.get("label7").vw.setLeft((int)((0d) + ((0.67d * width) - (0d))));
views.get("label7").vw.setWidth((int)((0.98d * width) - (0.67d * width)));
views.get("label7").vw.setTop((int)((0d) + ((0.42d * width) - (0d))));
views.get("label7").vw.setHeight((int)((0d) + ((0.62d * width) - ((0d) + ((0.42d * width) - (0d))))));
views.get("label8").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label8").vw.setWidth((int)((0.32d * width) - (0.01d * width)));
views.get("label8").vw.setTop((int)((0d) + ((0.64d * width) - (0d))));
views.get("label8").vw.setHeight((int)((0d) + ((0.84d * width) - ((0d) + ((0.64d * width) - (0d))))));
views.get("label9").vw.setLeft((int)((0d) + ((0.34d * width) - (0d))));
views.get("label9").vw.setWidth((int)((0.65d * width) - (0.34d * width)));
views.get("label9").vw.setTop((int)((0d) + ((0.64d * width) - (0d))));
views.get("label9").vw.setHeight((int)((0d) + ((0.84d * width) - ((0d) + ((0.64d * width) - (0d))))));
views.get("label10").vw.setLeft((int)((0d) + ((0.67d * width) - (0d))));
views.get("label10").vw.setWidth((int)((0.98d * width) - (0.67d * width)));
views.get("label10").vw.setTop((int)((0d) + ((0.64d * width) - (0d))));
views.get("label10").vw.setHeight((int)((0d) + ((0.84d * width) - ((0d) + ((0.64d * width) - (0d))))));
views.get("label11").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label11").vw.setWidth((int)((0.32d * width) - (0.01d * width)));
views.get("label11").vw.setTop((int)((0d) + ((0.86d * width) - (0d))));
views.get("label11").vw.setHeight((int)((0d) + ((1.06d * width) - ((0d) + ((0.86d * width) - (0d))))));
views.get("label12").vw.setLeft((int)((0d) + ((0.34d * width) - (0d))));
views.get("label12").vw.setWidth((int)((0.65d * width) - (0.34d * width)));
views.get("label12").vw.setTop((int)((0d) + ((0.86d * width) - (0d))));
views.get("label12").vw.setHeight((int)((0d) + ((1.06d * width) - ((0d) + ((0.86d * width) - (0d))))));
views.get("label13").vw.setLeft((int)((0d) + ((0.67d * width) - (0d))));
views.get("label13").vw.setWidth((int)((0.98d * width) - (0.67d * width)));
views.get("label13").vw.setTop((int)((0d) + ((0.86d * width) - (0d))));
views.get("label13").vw.setHeight((int)((0d) + ((1.06d * width) - ((0d) + ((0.86d * width) - (0d))))));
views.get("panel2").vw.setLeft((int)(0d));
views.get("panel2").vw.setWidth((int)((1d * width) - (0d)));
views.get("panel2").vw.setTop((int)(0d));
views.get("panel2").vw.setHeight((int)((1d * height) - (0d)));
// A second full-screen group starts here. It has a header strip, a tall content area and two
// half-width buttons at the bottom.
views.get("label15").vw.setLeft((int)(0d));
views.get("label15").vw.setWidth((int)((1d * width) - (0d)));
views.get("label15").vw.setTop((int)(0d));
views.get("label15").vw.setHeight((int)((0d) + ((0.18d * width) - (0d))));
views.get("label16").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label16").vw.setWidth((int)((0.49d * width) - (0.01d * width)));
// The top is 0.99h - 0.2w and the height is 0.2w, so the bottom sits at 0.99h. label18 uses the
// same row for the right half, spanning 0.51–0.99 of width.
views.get("label16").vw.setTop((int)((0.99d * height) - ((0.2d * width))));
views.get("label16").vw.setHeight((int)((0.99d * height) - ((0.99d * height) - ((0.2d * width)))));
views.get("label18").vw.setLeft((int)((0d) + ((0.51d * width) - (0d))));
views.get("label18").vw.setWidth((int)((0.99d * width) - (0.51d * width)));
views.get("label18").vw.setTop((int)((0.99d * height) - ((0.2d * width))));
views.get("label18").vw.setHeight((int)((0.99d * height) - ((0.99d * height) - ((0.2d * width)))));
views.get("autocompleteedittext1").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("autocompleteedittext1").vw.setWidth((int)(((0d) + ((0.99d * width) - ((0d) + ((0.01d * width) - (0d)))))));
views.get("autocompleteedittext1").vw.setTop((int)((0d) + ((0.2d * width) - (0d))));
// The height is 0.99h - 0.4w, so the bottom lands at 0.99h - 0.2w, which is exactly the top of
// label16 and label18. With width 1000 and height 2000, the view spans 200 to 1780. If height is
// below about 0.404w, the height becomes zero or negative.
views.get("autocompleteedittext1").vw.setHeight((int)(((0.99d * height) - (0.2d * width)) - (0.2d * width)));
// label17 gets the same bounds as autocompleteedittext1 and occupies the same rectangle.
views.get("label17").vw.setLeft((int)((0d) + ((0.01d * width) - (0d))));
views.get("label17").vw.setWidth((int)(((0d) + ((0.99d * width) - ((0d) + ((0.01d * width) - (0d)))))));
views.get("label17").vw.setTop((int)((0d) + ((0.2d * width) - (0d))));
views.get("label17").vw.setHeight((int)(((0.99d * height) - (0.2d * width)) - (0.2d * width)));
// The label is centered horizontally, spanning 0.1w to 0.9w.
views.get("label19").vw.setLeft((int)((0d) + ((0.1d * width) - (0d))));
views.get("label19").vw.setWidth((int)((0.9d * width) - (0.1d * width)));
views.get("label19").vw.setTop((int)((1d * height) - ((0.16d * width))));
views.get("label19").vw.setHeight((int)((1d * height) - ((1d * height) - ((0.16d * width)))));
}

}
