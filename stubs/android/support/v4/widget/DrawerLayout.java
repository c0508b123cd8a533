// Stand-in for the support library's DrawerLayout (not served anywhere this project builds from),
// with the members the app calls: openDrawer(gravity) opens the drawer, closeDrawers() closes it.
// The first child is the content, the second the drawer, placed by its layout_gravity.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
  public interface DrawerListener {
    void onDrawerSlide(View drawerView, float slideOffset);

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);

    void onDrawerStateChanged(int newState);
  }

  private DrawerListener listener;

  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    drawer().setVisibility(GONE);
  }

  public void setDrawerListener(DrawerListener listener) {
    this.listener = listener;
  }

  /** Opens the drawer. */
  public void openDrawer(int gravity) {
    View drawer = drawer();
    if (drawer.getVisibility() != VISIBLE) {
      drawer.setVisibility(VISIBLE);
      if (listener != null) listener.onDrawerOpened(drawer);
    }
  }

  /** Closes the drawer. */
  public void closeDrawers() {
    View drawer = drawer();
    if (drawer.getVisibility() == VISIBLE) {
      drawer.setVisibility(GONE);
      if (listener != null) listener.onDrawerClosed(drawer);
    }
  }

  private View drawer() {
    return getChildAt(1);
  }
}
