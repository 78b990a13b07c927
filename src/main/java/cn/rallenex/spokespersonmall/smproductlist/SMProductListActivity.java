/*
 * Hosts two pages in a view pager, the product list and the merchant info, and switches between
 * them through a radio group. Both fragments get the merchant and mall ids from this activity's
 * extras; only the product list also gets the spokesperson id.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.s_m_product_list_activity)
public class SMProductListActivity extends BaseActivity {
    @ViewById
    protected RelativeLayout rlTopBar;
    @ViewById
    protected ImageView ivBack;
    @ViewById
    protected MyViewPager vpSmproductlist;
    @ViewById(R.id.rg_pl_m)
    protected RadioGroup rgPlM;

    @Extra
    protected int mallId;
    @Extra
    protected int merchantId;
    @Extra
    protected int spokespersonId;

    @AfterViews
    protected void afterViews(){
        rgPlM.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a page: rb_product_list selects page 0, and any other
                // checked id selects page 1. Passing false jumps without a smooth scroll.
                if(checkedId == R.id.rb_product_list){
                    vpSmproductlist.setCurrentItem(0, false);
                }else{
                    vpSmproductlist.setCurrentItem(1, false);
                }
            }
        });

        // The order of addFragment calls sets each page's index, so the product list must be added
        // first to match the radio mapping above.
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        pageAdapter.addFragment(SMProductListFragment_.builder().merchantId(merchantId).mallId(mallId).spokespersonId(spokespersonId).build());
        pageAdapter.addFragment(SMMerchantInfoFragment_.builder().merchantId(merchantId).mallId(mallId).build());
        vpSmproductlist.setAdapter(pageAdapter);
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick(){
        onBackPressed();
    }

    /**
     * Holds already-built fragment instances in a list and serves them by position; the page count
     * is the list size.
     */
    private class PageAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments = new ArrayList<>();

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment){
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // Position must be below the number of added fragments, or the list lookup throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
