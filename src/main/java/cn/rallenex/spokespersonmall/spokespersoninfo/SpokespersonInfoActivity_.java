/*
 * Shows one spokesperson's info screen by subclassing SpokespersonInfoActivity and filling its
 * fields from outside. onCreate first reads the four intent extras into inherited fields and then
 * inflates the layout. Inflating goes through a setContentView override, which makes the
 * OnViewChangedNotifier call onViewChanged. That method looks up every view, attaches the click
 * handlers and only then calls afterViews. IntentBuilder_ writes the same four extra keys, so a
 * caller can build the intent and start the screen, optionally for a result.
 */
package cn.rallenex.spokespersonmall.spokespersoninfo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpokespersonInfoActivity_
    extends SpokespersonInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key constant equals the literal key that injectExtras_ reads and IntentBuilder_ writes,
     * so changing one spelling breaks the round trip between them.
     */
    public static final String IS_SELECT_SPOKES_EXTRA = "isSelectSpokes";
    public static final String MALL_ID_EXTRA = "mallId";
    public static final String NICK_NAME_EXTRA = "nickName";
    public static final String SPOKESPERSON_ID_EXTRA = "spokespersonId";
    /**
     * Notifier owned by this instance; onViewChanged is registered with it in init_ and fired by
     * every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While onViewChangedNotifier_ is the current notifier, the registerOnViewChangedListener
        // call in init_ attaches this activity to its own notifier; the previous notifier is put
        // back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate runs, so the base class's onCreate can already
        // read mallId, spokespersonId, nickName and isSelectSpokes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes last and calls the overridden setContentView, which fires onViewChanged
        // and then afterViews, so view fields stay null until this line.
        setContentView(R.layout.spokesperson_info_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * All three setContentView overloads notify after calling super, so replacing the content view
     * in any way runs view binding again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry point for starting this screen; the Context, Fragment and support Fragment
     * variants choose the matching IntentBuilder_ constructor.
     */
    public static SpokespersonInfoActivity_.IntentBuilder_ intent(Context context) {
        return new SpokespersonInfoActivity_.IntentBuilder_(context);
    }

    /**
     * A builder made from a fragment starts the activity through that fragment, so the fragment
     * receives the result.
     */
    public static SpokespersonInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SpokespersonInfoActivity_.IntentBuilder_(fragment);
    }

    public static SpokespersonInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SpokespersonInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * findViewById returns null for ids missing from the current layout, and each cast assumes the
     * layout's view type at that id. Click listeners are attached only to non-null views, and
     * afterViews runs after every field and listener is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvUserid = ((TextView) hasViews.findViewById(R.id.tv_userid));
        tvUsertoken = ((TextView) hasViews.findViewById(R.id.tv_usertoken));
        tvDeviceId = ((TextView) hasViews.findViewById(R.id.tv_device_id));
        tvNickName = ((TextView) hasViews.findViewById(R.id.tv_nick_name));
        sdvSpokespersonLogo = ((SimpleDraweeView) hasViews.findViewById(R.id.sdv_spokesperson_logo));
        rvGallery = ((RecyclerView) hasViews.findViewById(R.id.rv_gallery));
        viewShadow = hasViews.findViewById(R.id.view_shadow);
        rlAssessmentContainer = hasViews.findViewById(R.id.rl_assessment_container);
        ivAssessmentClose = ((ImageView) hasViews.findViewById(R.id.iv_assessment_close));
        tvAssessmentNickName = ((TextView) hasViews.findViewById(R.id.tv_assessment_nick_name));
        tvStarCount = ((TextView) hasViews.findViewById(R.id.tv_star_count));
        ivResponseStar5 = ((ImageView) hasViews.findViewById(R.id.iv_response_star_5));
        ivResponseStar4 = ((ImageView) hasViews.findViewById(R.id.iv_response_star_4));
        ivResponseStar3 = ((ImageView) hasViews.findViewById(R.id.iv_response_star_3));
        ivResponseStar2 = ((ImageView) hasViews.findViewById(R.id.iv_response_star_2));
        ivResponseStar1 = ((ImageView) hasViews.findViewById(R.id.iv_response_star_1));
        ivProductStar1 = ((ImageView) hasViews.findViewById(R.id.iv_product_star_1));
        ivProductStar2 = ((ImageView) hasViews.findViewById(R.id.iv_product_star_2));
        ivProductStar3 = ((ImageView) hasViews.findViewById(R.id.iv_product_star_3));
        ivProductStar4 = ((ImageView) hasViews.findViewById(R.id.iv_product_star_4));
        ivProductStar5 = ((ImageView) hasViews.findViewById(R.id.iv_product_star_5));
        ivSatisfactionStar1 = ((ImageView) hasViews.findViewById(R.id.iv_satisfaction_star_1));
        ivSatisfactionStar2 = ((ImageView) hasViews.findViewById(R.id.iv_satisfaction_star_2));
        ivSatisfactionStar3 = ((ImageView) hasViews.findViewById(R.id.iv_satisfaction_star_3));
        ivSatisfactionStar4 = ((ImageView) hasViews.findViewById(R.id.iv_satisfaction_star_4));
        ivSatisfactionStar5 = ((ImageView) hasViews.findViewById(R.id.iv_satisfaction_star_5));
        btnSpokesperson = ((Button) hasViews.findViewById(R.id.btn_spokesperson));
        // These four views are kept only as locals, because nothing but their click listeners uses
        // them.
        View view_iv_back = hasViews.findViewById(R.id.iv_back);
        View view_btn_assessment = hasViews.findViewById(R.id.btn_assessment);
        View view_btn_assessment_submit = hasViews.findViewById(R.id.btn_assessment_submit);
        View view_btn_send_msg = hasViews.findViewById(R.id.btn_send_msg);
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onIvBackClick();
                }

            }
            );
        }
        if (view_btn_assessment!= null) {
            view_btn_assessment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnAssessmentClick();
                }

            }
            );
        }
        if (ivAssessmentClose!= null) {
            ivAssessmentClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onIvAssessmentCloseClick();
                }

            }
            );
        }
        if (view_btn_assessment_submit!= null) {
            view_btn_assessment_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnAssessmentSubmit();
                }

            }
            );
        }
        if (view_btn_send_msg!= null) {
            view_btn_send_msg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnSendMsgClick();
                }

            }
            );
        }
        // The btnSpokesperson click is routed to onBtnMallClick, not to a handler named after the
        // button.
        if (btnSpokesperson!= null) {
            btnSpokesperson.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBtnMallClick();
                }

            }
            );
        }
        afterViews();
    }

    /**
     * Only keys that are present overwrite a field, and a missing bundle changes nothing. For
     * example, an intent carrying only "mallId" leaves spokespersonId, nickName and isSelectSpokes
     * at their current values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mallId")) {
                mallId = extras_.getInt("mallId");
            }
            if (extras_.containsKey("spokespersonId")) {
                spokespersonId = extras_.getInt("spokespersonId");
            }
            if (extras_.containsKey("nickName")) {
                nickName = extras_.getString("nickName");
            }
            if (extras_.containsKey("isSelectSpokes")) {
                isSelectSpokes = extras_.getBoolean("isSelectSpokes");
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras, but keys that are absent from the new intent keep
     * their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Chained builder for this activity's intent. At most one of the two fragment fields is set,
     * and which one is set decides how startForResult launches.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SpokespersonInfoActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SpokespersonInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SpokespersonInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SpokespersonInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context, then
         * any other context. A context that is not an Activity uses plain startActivity, so no
         * result is returned for requestCode. lastOptions is not passed on the support-fragment
         * path or on the platform-fragment path below JELLY_BEAN.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps the builder's context whichever launch path was taken.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns this builder
         * for chaining.
         */
        public SpokespersonInfoActivity_.IntentBuilder_ mallId(int mallId) {
            return super.extra("mallId", mallId);
        }

        public SpokespersonInfoActivity_.IntentBuilder_ spokespersonId(int spokespersonId) {
            return super.extra("spokespersonId", spokespersonId);
        }

        public SpokespersonInfoActivity_.IntentBuilder_ nickName(String nickName) {
            return super.extra("nickName", nickName);
        }

        public SpokespersonInfoActivity_.IntentBuilder_ isSelectSpokes(boolean isSelectSpokes) {
            return super.extra("isSelectSpokes", isSelectSpokes);
        }

    }

}
