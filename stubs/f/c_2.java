package f;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Small replacement for a library class: the drawer toggle. The toolbar's nav button opens and
 * closes the drawer; c and d are told when it has opened and closed.
 */
public class c_2 implements DrawerLayout.DrawerListener {
    /** the toolbar side */
    public final ToolbarSide a;
    public final DrawerLayout b;
    /** the icon */
    public final h.f_2 c;
    /** whether the indicator is on */
    public boolean e = true;
    /** open and close descriptions */
    public final int f_3;
    public final int g;
    /** whether the missing nav icon was warned of */
    public boolean h;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        a = new ToolbarSide(toolbar);
        b = drawerLayout;
        c = new h.f_2(activity);
        f_3 = openRes;
        g = closeRes;
        toolbar.setNavigationOnClickListener(view -> {
            View drawer = b.e(Gravity.START);
            if (drawer == null) return;
            if (b.n(drawer)) b.closeDrawer(drawer);
            else b.openDrawer(drawer);
        });
    }

    @Override
    public void c(View drawerView) {
        e(1.0F);
        if (e) a.d(g);
    }

    @Override
    public void d(View drawerView) {
        e(0.0F);
        if (e) a.d(f_3);
    }

    /** The drawer's position, 0 closed to 1 open, kept as the icon's level. */
    public void e(float position) {
        c.setLevel(Math.round(position * 10000));
    }

    public static class ToolbarSide {
        private final Toolbar toolbar;

        ToolbarSide(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** sets the nav button's description */
        public void d(int descriptionRes) {
            toolbar.setNavigationContentDescription(descriptionRes);
        }

        /** whether the nav icon is shown */
        public boolean b() {
            return toolbar.getNavigationIcon() != null;
        }

        /** sets the nav icon and its description */
        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            d(descriptionRes);
        }
    }
}
