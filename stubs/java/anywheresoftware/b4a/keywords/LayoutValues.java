// Stand-in for B4A's LayoutValues: the screen that a layout is loaded on.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
