// Stand-in for the support library's drawer listener under its shipped name; it is DrawerLayout.DrawerListener.
package android.support.v4.widget;

public interface j extends DrawerLayout.DrawerListener {
}
