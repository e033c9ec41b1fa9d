/*
 * Builds and caches the five main-screen fragments by tab position 0 to 4, giving each one its
 * argument Bundle only when it is first created. The cache is a static map, so every caller gets
 * the same instance for a position for as long as the class stays loaded.
 */
package vip.hqq.shenpi.ui.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.ui.fragment.HomeFragment;
import vip.hqq.shenpi.ui.fragment.HuoBaoFragment;
import vip.hqq.shenpi.ui.fragment.MineFragment;
import vip.hqq.shenpi.ui.fragment.ShoppingCartFragment;
import vip.hqq.shenpi.ui.fragment.TypeListFragment;

public class MainFragmentFactory {

    /**
     * Shared through a static field with no locking, and entries are never removed, so cached
     * fragments outlive any single activity that asks for them.
     */
    private static Map<Integer, BaseFragment> mMap = new HashMap<>();

    public static Fragment createFragment(int position) {

        BaseFragment fragment = mMap.get(position);

        if (fragment == null) {
            // Any position other than 0 to 4 matches no case and leaves fragment null. That null
            // is stored and returned, and because a null lookup counts as not cached, the switch
            // runs again on the next call.
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("title", "one");
                    fragment.setArguments(bundle0);
                    break;
                case 1:
                    fragment = new TypeListFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("cat_id", -1);
                    fragment.setArguments(bundle1);
                    break;
                case 2:
                    fragment = new HuoBaoFragment();
                    Bundle bundle2 = new Bundle();
                    fragment.setArguments(bundle2);
                    break;
                case 3:
                    fragment = new ShoppingCartFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("extra_shop_cart_select_type", "own");
                    fragment.setArguments(bundle3);
                    break;
                case 4:
                    fragment = new MineFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("title", "four");
                    fragment.setArguments(bundle4);
                    break;
            }
            // Stored only after the arguments are attached, so later calls return the configured
            // instance without setting its arguments again.
            mMap.put(position, fragment);
        }

        return fragment;
    }
}
