// Stand-in for SlidingMenu's SlidingFragmentActivity: a support FragmentActivity whose window holds a
// SlidingMenu, with the content set through setContentView above and the menu set through
// setBehindContentView behind. findViewById also finds the menu's views.
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean menuInWindow;

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    public void setBehindContentView(int layoutResID) {
        SlidingMenu menu = getSlidingMenu();
        menu.getBehindFrame().removeAllViews();
        getLayoutInflater().inflate(layoutResID, menu.getBehindFrame(), true);
    }

    @Override
    public void setContentView(int layoutResID) {
        SlidingMenu menu = getSlidingMenu();
        menu.getAboveFrame().removeAllViews();
        getLayoutInflater().inflate(layoutResID, menu.getAboveFrame(), true);
        putMenuInWindow();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        SlidingMenu menu = getSlidingMenu();
        menu.getAboveFrame().removeAllViews();
        menu.getAboveFrame().addView(view, params);
        putMenuInWindow();
    }

    /**
     * This stub only puts the menu in the window here; SlidingMenu's own activity instead throws
     * IllegalStateException in onPostCreate when setContentView or setBehindContentView was not
     * called during onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        putMenuInWindow();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && slidingMenu != null && !menuInWindow) {
            view = slidingMenu.findViewById(id);
        }
        return view;
    }

    private void putMenuInWindow() {
        if (!menuInWindow) {
            menuInWindow = true;
            super.setContentView(getSlidingMenu());
        }
    }
}
