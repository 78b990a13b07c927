/*
 * Shows one of four guide images, chosen by the page argument, and lets the user leave the guide
 * from the last page. newInstance stores the page string, onCreateView reads it into the page
 * field and picks the image, and onClick checks the same field.
 */
package com.minotra.huixiang.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;

public class BootPagerFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ImageView mIvBootPage;
    private TextView mTvEnter;
    private String page = "";

    /**
     * Use this factory rather than the constructor: onCreateView reads the page argument from the
     * Bundle built here and expects one of "1" to "4".
     */
    public static BootPagerFragment newInstance(String page) {
        BootPagerFragment fragment = new BootPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_boot_pager,container,false);
        initView(view);

        page = getArguments().getString("page");
        // Any other value leaves the image view showing whatever the layout defines.
        if(page.equals("1")){
            mIvBootPage.setImageResource(R.mipmap.boot_page_1);
        }else if(page.equals("2")){
            mIvBootPage.setImageResource(R.mipmap.boot_page_2);
        }else if(page.equals("3")){
            mIvBootPage.setImageResource(R.mipmap.boot_page_3);
        }else if(page.equals("4")){
            mIvBootPage.setImageResource(R.mipmap.boot_page_4);
        }
        return view;
    }

    private void initView(View view) {
        mIvBootPage = (ImageView) view.findViewById(R.id.iv_boot_page);
        mTvEnter = (TextView) view.findViewById(R.id.tv_enter);
        mTvEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter:
                // Only page "4" reacts. A stored login flag of "1" goes to MainActivity, and
                // anything else goes to LoginActivity with isFinish 2. The host activity is then
                // finished so the guide is not returned to.
                if(page.equals("4")){
                    if (MySP.getIsLogin().equals("1")) {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("isFinish", 2);
                        startActivity(intent);
                    }
                    getActivity().finish();
                }
                break;
        }
    }
}
