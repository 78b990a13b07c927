/*
 * Shows one ImageView per drawable resource id in the given list. instantiateItem builds the view,
 * adds it to the container and returns it as the page key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. An inner CountDownTimer passes the remaining
 * milliseconds to setSecond on each tick, which splits them into zero-padded hour, minute and
 * second strings.
 */
package com.minotra.huixiang.fragment.heroes;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MyViewpagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Drawable resource ids, stored as given. getCount reads the list's size and instantiateItem
     * reads ids by position.
     */
    private List<Integer> myInfoLists;
    private int xinWidth;
    private int xinHeight;

    public MyViewpagerAdapter(List<Integer> myInfoLists, Context context){
        this.context=context;
        this.myInfoLists=myInfoLists;
    }

    @Override
    public int getCount() {
        return myInfoLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the ImageView itself, so a page matches its key
        // only when they are the same object.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view= new ImageView(context);
        // The position indexes the resource list directly, so the list must not shrink while the
        // pager is showing it.
        view.setImageResource(myInfoLists.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this position.
        View view=(View)object;
        container.removeView(view);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called at each interval with the time left, which setSecond formats.
            setSecond(millisUntilFinished);
        }
    }

    /**剩下时间**/
    private void setSecond(long mss) {
        // For example, 3,725,000 ms gives s=3725, seconds "05", m=62, minutes "02" and hours "01".
        // Sub-second remainders are dropped, and hours wrap at 24.
        long s = mss / (1000);
        String secondstr = s % 60 + "";
        long m = s / 60;
        String minutestr = m % 60 + "";
        String hourstr = m / 60 % 24 + "";
        if (hourstr.length() == 1) {
            hourstr = "0" + hourstr;
        }
        if (minutestr.length() == 1) {
            minutestr = "0" + minutestr;
        }
        if (secondstr.length() == 1) {
            secondstr = "0" + secondstr;
        }


    }
}
