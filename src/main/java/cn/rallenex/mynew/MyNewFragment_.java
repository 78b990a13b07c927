/*
 * Subclass of MyNewFragment that finds its views and attaches its click handlers once the fragment
 * view exists. onCreate registers the fragment with a private notifier, and onCreateView keeps the
 * root view. onViewCreated fires that notifier, which calls onViewChanged to fill sdvImage and
 * tvName, set a listener on each row that forwards to the matching handler, and finally run
 * afterViews. The builder creates this subclass, so fragments made through it get this wiring.
 */
package cn.rallenex.mynew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyNewFragment_ extends MyNewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view, set only between onCreateView and onDestroyView; findViewById searches inside it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this fragment's
        // own notifier is swapped in around init_ to receive the registration, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view is created, or after it is destroyed, there is nothing to search, so
        // every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating my_new_fragment when the parent class supplies no view;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.my_new_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected; onViewChanged
        // fills them again when a new view is created.
        contentView_ = null;
        sdvImage = null;
        tvName = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, so the whole view tree is in place
        // before any lookup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyNewFragment_.FragmentBuilder_ builder() {
        return new MyNewFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sdvImage = ((SimpleDraweeView) hasViews.findViewById(R.id.sdv_image));
        tvName = ((TextView) hasViews.findViewById(R.id.tv_name));
        View view_rl_user_info = hasViews.findViewById(R.id.rl_user_info);
        View view_rl_novice_guide = hasViews.findViewById(R.id.rl_novice_guide);
        View view_rl_about = hasViews.findViewById(R.id.rl_about);
        View view_rl_help = hasViews.findViewById(R.id.rl_help);
        View view_rl_contact = hasViews.findViewById(R.id.rl_contact);
        View view_rl_setting = hasViews.findViewById(R.id.rl_setting);
        // A row missing from the layout is skipped here instead of causing a NullPointerException;
        // the same check guards each row below.
        if (view_rl_user_info!= null) {
            view_rl_user_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyNewFragment_.this.onRlUserInfoClick();
                }

            }
            );
        }
        if (view_rl_novice_guide!= null) {
            view_rl_novice_guide.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyNewFragment_.this.onNoviceguideClick();
                }

            }
            );
        }
        if (view_rl_about!= null) {
            view_rl_about.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyNewFragment_.this.onAboutClick();
                }

            }
            );
        }
        if (view_rl_help!= null) {
            view_rl_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyNewFragment_.this.onFeedbackClick();
                }

            }
            );
        }
        if (view_rl_contact!= null) {
            view_rl_contact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyNewFragment_.this.onContactClick();
                }

            }
            );
        }
        if (view_rl_setting!= null) {
            view_rl_setting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyNewFragment_.this.onRlSettingsClick();
                }

            }
            );
        }
        // afterViews runs last, after every field and click listener has been set.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyNewFragment_.FragmentBuilder_, MyNewFragment>
    {


        @Override
        public MyNewFragment build() {
            // Builds the subclass rather than MyNewFragment so the view wiring above applies; args
            // carries whatever the builder collected.
            MyNewFragment_ fragment_ = new MyNewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
