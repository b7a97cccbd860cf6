// Stand-in for B4A's B4AActivity: an activity that takes the menu items its subs add.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
