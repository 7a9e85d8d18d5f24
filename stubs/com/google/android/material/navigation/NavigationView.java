/*
 * Unlike the library's view, rows here are plain text with no icons, headers or checked state. The
 * listener's result is ignored instead of marking the item checked, and menu changes show only
 * when the view next becomes visible.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.R;

/**
 * Small replacement for a library class: the drawer's list of the menu that the layout gives it
 * (app:menu). It shows a row for each visible item, refreshed whenever it is shown, and tells its
 * listener which item was picked.
 */
public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menuRes = array.getResourceId(R.styleable.NavigationView_menu, 0);
        array.recycle();
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener itemListener) {
        listener = itemListener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (menu != null && visibility == VISIBLE) showItems();
    }

    private void showItems() {
        removeAllViews();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                if (listener != null) listener.onNavigationItemSelected(item);
            });
            addView(row);
        }
    }
}
