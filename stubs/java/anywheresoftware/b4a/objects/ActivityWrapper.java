// Stand-in for B4A's ActivityWrapper: the activity's root panel, and the loading of designer layouts into it.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    // Inflates res/layout/<name>, runs its designer script LS_<name> and binds each view, named by its tag,
    // to the activity's field _<tag> and to the subs <tag>_click, <tag>_longclick and <tag>_itemclick.
    public LayoutValues LoadLayout(String name, BA ba) throws Exception {
        BALayout root = getObject();
        // B4A's ActivityWrapper loads layouts from .bal designer files among the app's assets,
        // while this stub inflates an Android XML layout resource of that name and names each view
        // by its tag.
        int id = ba.context.getResources().getIdentifier(name, "layout", BA.packageName);
        LayoutInflater.from(ba.context).inflate(id, root, true);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        collect(root, views);
        LayoutValues lv = new LayoutValues();
        lv.Width = root.getWidth();
        lv.Height = root.getHeight();
        lv.Scale = Common.Density;
        try {
            Class.forName(BA.packageName + ".designerscripts.LS_" + name)
                    .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                            int.class, int.class, float.class)
                    .invoke(null, ba, root, lv, new HashMap<>(), views, lv.Width, lv.Height, lv.Scale);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
        for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> e : views.entrySet())
            bind(ba, e.getKey(), e.getValue().vw.getObject());
        return lv;
    }

    private static void collect(ViewGroup group, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            ViewWrapper<View> vw = new ViewWrapper<>();
            vw.setObject(v);
            v.setId(++lastId);
            views.put(((String) v.getTag()).toLowerCase(BA.cul), new LayoutBuilder.ViewWrapperAndAnchor(vw));
            if (v instanceof BALayout)
                collect((BALayout) v, views);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(final BA ba, final String name, View view) throws Exception {
        Object sender = view;
        try {
            ViewWrapper field = (ViewWrapper) ba.activity.getClass().getField("_" + name).get(ba.activity);
            if (field != null) {
                field.setObject(view);
                sender = field;
            }
        } catch (NoSuchFieldException e) {
            // a view that no code of the activity names
        }
        final Object s = sender;
        if (ba.subExists(name + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(s, name + "_click"));
        if (ba.subExists(name + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(s, name + "_longclick");
                return true;
            });
        if (view instanceof Spinner && ba.subExists(name + "_itemclick"))
            ((Spinner) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    ba.raiseEvent(s, name + "_itemclick", position, parent.getItemAtPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }
}
