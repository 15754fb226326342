package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Screen with one text action at the right of the action bar. Its title comes from
 * MenuListener.getRightTitle() and a tap calls MenuListener.doActionSave(). editMenu exists as
 * soon as the listener is set, so subclasses may change its title before the action bar menu is
 * built; the built item takes over that title.
 */
public class BaseToolbarActivity extends BangTuiKeBaseActivity {

    protected MenuItem editMenu;
    private MenuListener mMenuListener;

    public void setOnMenuClickListener(MenuListener listener) {
        mMenuListener = listener;
        if (editMenu == null) {
            editMenu = new MenuBuilder(this).add(listener.getRightTitle());
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mMenuListener != null) {
            CharSequence title = editMenu != null ? editMenu.getTitle() : mMenuListener.getRightTitle();
            boolean visible = editMenu == null || editMenu.isVisible();
            editMenu = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, title);
            editMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            editMenu.setVisible(visible);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == editMenu && mMenuListener != null) {
            mMenuListener.doActionSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public interface MenuListener {
        void doActionSave();

        String getRightTitle();
    }
}
