/*
 * Lets the user enter or edit a delivery address and returns the saved one to the caller. It
 * starts from the DeliveryAddress passed as "deliveryAddress", filling the form from it, or from a
 * blank one. The region comes from a three-level picker built from MainApplication.addrBaseInfo,
 * which stores the chosen area id in tvProvinceCity's tag. Save checks the fields in order and
 * stops at the first failure with a toast. It then copies the values into the address, sends it
 * through HttpClientUtils.addAddress and, on success, finishes with RESULT_OK and the server's
 * address under "deliveryAddress".
 */
package cn.rallenex.mall.add;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.bean.Area;
import cn.rallenex.bean.City;
import cn.rallenex.bean.DeliveryAddress;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Province;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppShow;

import com.bigkoo.pickerview.OptionsPickerView;
import com.minotra.huixiang.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_new_address)
public class AddNewAddressActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @ViewById(R.id.tv_submit)
    protected TextView tvSubmit;


    @ViewById(R.id.et_name)
    protected EditText etName;

    @ViewById(R.id.et_id_card_number)
    protected EditText etIdCardNumber;

    @ViewById(R.id.et_phone_num)
    protected EditText etPhoneNum;



    @ViewById(R.id.tv_provinceCity)
    protected TextView tvProvinceCity;

    @ViewById(R.id.et_address)
    protected EditText etAdress;

    /**
     * The tag holds "1" or "0" for the default-address flag. For a new address it starts unset,
     * and both the toggle and the save treat an unset tag like "1".
     */
    @ViewById(R.id.iv_add_address_selected)
    protected ImageView ivSelected;


    /**
     * Rebuilt from scratch each time the region row is tapped.
     */
    private OptionsPickerView pvOptions;

    /**
     * The form writes into this same object before sending it, so any fields the form does not
     * touch keep the values of the address that was passed in.
     */
    private DeliveryAddress deliveryAddress;


    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.add_new_address_title);
        tvSubmit.setText(R.string.action_save);

        // Only an address passed in for editing fills the form; otherwise a blank object is used
        // and the fields stay empty.
        deliveryAddress = (DeliveryAddress) getIntent().getSerializableExtra("deliveryAddress");
        if(deliveryAddress==null){
            deliveryAddress = new DeliveryAddress();
        }else{
            initView();
        }
    }

    protected void initView(){
        etName.setText(deliveryAddress.getName());
        etIdCardNumber.setText(deliveryAddress.getIdCardNumber());
        etPhoneNum.setText(deliveryAddress.getPhoneNumber());
        tvProvinceCity.setText(deliveryAddress.getAddress1());
        // Restoring the area id lets an edited address be saved without picking the region again.
        tvProvinceCity.setTag(deliveryAddress.getAreaId());
        etAdress.setText(deliveryAddress.getAddress2());
        if(deliveryAddress.getDefaultAddressInd()){
            ivSelected.setTag("1");
            ivSelected.setImageResource(R.drawable.yht_add_address_selected_pre);
        }else{
            ivSelected.setTag("0");
            ivSelected.setImageResource(R.drawable.yht_add_address_selected_nol);
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.tv_submit)
    protected void onSubmitClick() {
        String name = etName.getText().toString();
        if(TextUtils.isEmpty(name)){
            AppShow.toastShow("请输入收货人真实姓名！");
            return;
        }

        String idCardNumber = etIdCardNumber.getText().toString();
        if(TextUtils.isEmpty(idCardNumber)){
            AppShow.toastShow("请输入收货人身份证！");
            return;
        }else{
            boolean isReturn = false;
            // Only lengths 15 and 18 pass, and the characters themselves are not checked. Example:
            // 16 sets isReturn and is not 18, so it is rejected; 18 sets isReturn but passes the
            // second test.
            if(idCardNumber.length() != 15 ){
                isReturn = true;
            }

            if(idCardNumber.length() != 18 && isReturn){
                AppShow.toastShow("输入的身份证号码不正确！");
                return;
            }
        }


        String phoneNum = etPhoneNum.getText().toString();
        if(TextUtils.isEmpty(phoneNum)){
            AppShow.toastShow("请输入收货人手机号！");
            return;
        }else{
            // Only the length is checked, and it must be exactly 11.
            if(phoneNum.length() != 11){
                AppShow.toastShow("输入的手机号码不正确！");
                return;
            }
        }


        String city = tvProvinceCity.getText().toString();
        // the area tag is only set once an area has been picked
        if(TextUtils.isEmpty(city) || tvProvinceCity.getTag() == null){
            AppShow.toastShow("请选择所在地区！");
            return;
        }
        // The tag is the area id stored by initView or by the picker listener, unboxed here.
        int areaId = (int)tvProvinceCity.getTag();


        String address = etAdress.getText().toString();
        if(TextUtils.isEmpty(address)){
            AppShow.toastShow("请输入详细地址！");
            return;
        }

        // Any tag other than "0", including an unset one, marks the address as default.
        String tag = (String)ivSelected.getTag();
        if("0".equals(tag)){
            deliveryAddress.setDefaultAddressInd(false);
        }else{
            deliveryAddress.setDefaultAddressInd(true);
        }

        deliveryAddress.setName(name);
        deliveryAddress.setIdCardNumber(idCardNumber);
        deliveryAddress.setPhoneNumber(phoneNum);
        deliveryAddress.setAddress1(city);
        deliveryAddress.setAddress2(address);
        deliveryAddress.setAreaId(areaId);
        HttpClientUtils.addAddress(deliveryAddress, new HttpFinishedCallBack<GeneralRsp<DeliveryAddress>>() {
            @Override
            public void finished(GeneralRsp<DeliveryAddress> result) {
                // Only the status "failed" counts as an error; any other status returns the
                // server's address to the caller.
                if(result.getStatus().equals("failed")){
                    AppShow.toastShow(result.getErrorMessage());
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("deliveryAddress", result.getData());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    @Click(R.id.ll_select)
    protected void clickSelectProvinceCity(){
        // Does nothing when the region data is missing or empty, so the picker never opens without
        // options.
        if(MainApplication.addrBaseInfo == null || MainApplication.addrBaseInfo.size()==0) return;

        hintInputMethodManager();
        initAddrBaseInfo();
        pvOptions.show();
    }

    @Click(R.id.iv_add_address_selected)
    protected void onSelectedClick(){
        String tag = (String)ivSelected.getTag();
        if("0".equals(tag)){
            ivSelected.setTag("1");
            ivSelected.setImageResource(R.drawable.yht_add_address_selected_pre);
        }else{
            ivSelected.setTag("0");
            ivSelected.setImageResource(R.drawable.yht_add_address_selected_nol);
        }
    }


    /**
     * Builds three parallel lists indexed by the picker wheel positions: provincesItems[i],
     * citiesItems[i][j] and areasItems[i][j][k] refer to the same province, city and area.
     * Province entries are new objects carrying only the name.
     */
    private void initAddrBaseInfo(){
        //选项选择器
        pvOptions = new OptionsPickerView<>(this);

        //选项1
        final ArrayList<Province> provincesItems = new ArrayList<>();
        //选项2
        final ArrayList<ArrayList<City> > citiesItems = new ArrayList<>();
        //选项3
        final ArrayList<ArrayList< ArrayList<Area> > > areasItems = new ArrayList<>();

        for(Province province:MainApplication.addrBaseInfo){
            provincesItems.add(new Province(province.getProvinceName()));
            citiesItems.add(province.getCities());
            ArrayList<ArrayList<Area> > areass = new ArrayList<>();
            for(City city:province.getCities()){
                areass.add(city.getAreas());
            }
            areasItems.add(areass);
        }

        pvOptions.setPicker(provincesItems, citiesItems, areasItems,true);
        // None of the three wheels wraps around.
        pvOptions.setCyclic(false, false, false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: positions (2, 0, 3) pick the fourth area of the first city of the third
                // province. The label joins the three names with spaces, and the tag gets that
                // area's id.
                Area area = areasItems.get(options1).get(option2).get(options3);
                //返回的分别是三个级别的选中位置
                String tx = provincesItems.get(options1).getPickerViewText()
                        + " "
                        + citiesItems.get(options1).get(option2).getPickerViewText()
                        + " "
                        + area.getPickerViewText();
                tvProvinceCity.setText(tx);
                tvProvinceCity.setTag(area.getAreaId());
            }
        });
    }



}
