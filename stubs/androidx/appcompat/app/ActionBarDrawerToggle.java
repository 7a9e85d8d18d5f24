package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Small replacement for a library class: the drawer toggle. The toolbar's nav button opens and
 * closes the drawer; onDrawerOpened and onDrawerClosed are told when it has opened and closed.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final ToolbarSide mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    /** the icon */
    public final DrawerArrowDrawable mSlider;
    public boolean mDrawerIndicatorEnabled = true;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    /** whether the missing nav icon was warned of */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openRes, int closeRes) {
        mActivityImpl = new ToolbarSide(toolbar);
        mDrawerLayout = drawerLayout;
        mSlider = new DrawerArrowDrawable(activity);
        mOpenDrawerContentDescRes = openRes;
        mCloseDrawerContentDescRes = closeRes;
        toolbar.setNavigationOnClickListener(view -> {
            View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer == null) return;
            if (mDrawerLayout.isDrawerOpen(drawer)) mDrawerLayout.closeDrawer(drawer);
            else mDrawerLayout.openDrawer(drawer);
        });
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        if (mDrawerIndicatorEnabled) mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        if (mDrawerIndicatorEnabled) mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
    }

    /** The drawer's position, 0 closed to 1 open, kept as the icon's level. */
    public void setPosition(float position) {
        mSlider.setLevel(Math.round(position * 10000));
    }

    public static class ToolbarSide {
        private final Toolbar toolbar;

        ToolbarSide(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** sets the nav button's description */
        public void setActionBarDescription(int descriptionRes) {
            toolbar.setNavigationContentDescription(descriptionRes);
        }

        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }

        /** sets the nav icon and its description */
        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            setActionBarDescription(descriptionRes);
        }
    }
}
