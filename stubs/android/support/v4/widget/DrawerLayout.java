// Stand-in for the support library's DrawerLayout (not served anywhere this project builds from),
// with the members the app calls under their shipped names: e(gravity) opens the drawer, b() closes it.
// The first child is the content, the second the drawer, placed by its layout_gravity.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
  public interface DrawerListener {
    void a(View drawerView, float slideOffset);

    void a(View drawerView);

    void b(View drawerView);

    void a(int newState);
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
  public void e(int gravity) {
    View drawer = drawer();
    if (drawer.getVisibility() != VISIBLE) {
      drawer.setVisibility(VISIBLE);
      if (listener != null) listener.a(drawer);
    }
  }

  /** Closes the drawer. */
  public void b() {
    View drawer = drawer();
    if (drawer.getVisibility() == VISIBLE) {
      drawer.setVisibility(GONE);
      if (listener != null) listener.b(drawer);
    }
  }

  private View drawer() {
    return getChildAt(1);
  }
}
