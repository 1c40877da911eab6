/*
 * Lets the user enter or edit a delivery address and posts it to the server. onCreate wires the
 * views, prefills them from intent extras when present (edit mode), and builds a province, city
 * and district wheel cascade from names and lookup maps inherited from BaseActivity. Confirming
 * the area picker copies the wheel choice into provinceName, cityName and areaName; the street
 * picker then lists that district's streets, parsed from an XML asset. Save checks that every
 * field is filled, then sends a create, or an update with the address id in edit mode.
 */
package com.nortebex.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.utils.cascade.ArrayWheelAdapter;
import com.nortebex.utils.cascade.OnWheelChangedListener;
import com.nortebex.utils.cascade.Province;
import com.nortebex.utils.cascade.ProvinceXmlHandler;
import com.nortebex.utils.cascade.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener,OnWheelChangedListener {

    private ImageView backButton;
    private TextView saveButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText locationEdit;
    private EditText streetEdit;
    private EditText detailEdit;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView determineButton;
    private LinearLayout locationLayout;

    NetworkErrorDialog networkHelper;
    private NetworkChecker networkChecker;

    private LinearLayout streetLayout;
    private TextView streetDetermineButton;
    private WheelView streetWheel;

    /**
     * Non-null means the screen edits an existing address, so save sends an update carrying its
     * addressId instead of a create.
     */
    private Bundle addressExtras = null;
    /**
     * Built by showStreetPicker and read by the street confirm button at the street wheel's
     * current index, so it must match that wheel's adapter.
     */
    private String[] streetNames = null;
    /**
     * Last confirmed province, city and district, set from the extras or by the area confirm
     * button; these are sent on save and used to find streets.
     */
    private String provinceName = null;
    private String cityName = null;
    private String areaName = null;

    /**
     * 获取默认值
     */
    private void fillFromIntent(){
        addressExtras = getIntent().getExtras();
        if(addressExtras != null){
            nameEdit.setText(addressExtras.getString("name"));
            phoneEdit.setText(addressExtras.getString("phone"));
            locationEdit.setText(addressExtras.getString("shippingAddress"));
            provinceName=addressExtras.getString("provinceString");
            cityName = addressExtras.getString("cityString");
            areaName = addressExtras.getString("areaString");
            streetEdit.setText(addressExtras.getString("streetName"));
            detailEdit.setText(addressExtras.getString("detailAddress"));
            loadDistricts(provinceName, cityName, areaName);
        }
    }

    private void bindViews() {

        backButton = (ImageView) findViewById(R.id.back);
        saveButton = (TextView) findViewById(R.id.save);

        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        locationEdit = (EditText) findViewById(R.id.location);
        streetEdit = (EditText) findViewById(R.id.street);
        detailEdit = (EditText) findViewById(R.id.address);


        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.cityadd);
        districtWheel = (WheelView) findViewById(R.id.district);

        determineButton = (TextView) findViewById(R.id.determine);
        locationLayout = (LinearLayout) findViewById(R.id.chooseLocation);

        streetLayout =  (LinearLayout) findViewById(R.id.chooseStreet);
        streetDetermineButton = (TextView) findViewById(R.id.StreetDetermine);
        streetWheel = (WheelView) findViewById(R.id.streetWheel);

        // The street wheel gets no change listener; its position is read only when this confirm
        // button is pressed.
        streetDetermineButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        locationEdit.setOnClickListener(this);
        determineButton.setOnClickListener(this);
        streetEdit.setOnClickListener(this);
        streetEdit.setOnClickListener(this);

        /**监听事件*/
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener( this);
        districtWheel.addChangingListener( this);

    }

    /**
     * 设置滚轮默认值
     */
    private void setupWheels(){
        // loadProvinceData has to fill provinceNames and the lookup maps before any adapter is
        // built; the city and district wheels then start at index 0 for the first province.
        loadProvinceData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCityWheel();
        updateDistrictWheel();
    }

    /**
     * The window token comes from the window itself, so no view needs to be focused.
     */
    private void hideKeyboard(){
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showStreetPicker() {
        streetLayout.setVisibility(View.VISIBLE);
        locationLayout.setVisibility(View.GONE);


        // Uses the last confirmed area rather than the wheels' current positions, so streets match
        // what the location field shows.
        List<String> streetNameslist = loadDistricts(provinceName,cityName,areaName);

        // No streets, e.g. no area chosen yet so the names are null, brings back the area picker
        // so a district is picked first.
        if(streetNameslist.isEmpty() || streetNameslist.size() <= 0 ){
            streetLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Copied into an array for ArrayWheelAdapter; with 3 streets, indices 0 to 2 line up with
        // the wheel rows.
        streetNames = new String[streetNameslist.size()];

        for (int i = 0; i < streetNameslist.size(); i++)
            streetNames[i] = streetNameslist.get(i);
        streetWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, streetNames));
    }

    /**
     * 更新地区
     */
    private void updateDistrictWheel() {
        // Resolves the city wheel's position through defaultProvince, so updateCityWheel must set
        // the province first; this also records defaultCity.
        int pCurrent = cityWheel.getCurrentItem();
        defaultCity = cityNamesByProvince.get(defaultProvince)[pCurrent];
        String[] areas = districtNamesByCity.get(defaultCity);
        // A city with no districts gets one blank row so the wheel still has an item to show.
        if (areas == null) {
            areas = new String[] {
                ""
            };
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        districtWheel.setCurrentItem(0);
    }

    /**
     * 更新市区
     */
    private void updateCityWheel() {
        // Records defaultProvince from the province wheel, rebuilds the city wheel and, via
        // updateDistrictWheel, the district wheel, so one province change refreshes both levels
        // below it.
        int pCurrent = provinceWheel.getCurrentItem();
        defaultProvince = provinceNames[pCurrent];
        String[] cities = cityNamesByProvince.get(defaultProvince);
        if (cities == null) {
            cities = new String[] {
                ""
            };
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }

    /**
     * 加载街道信息
     * @param provinceName 省份名称
     * @param cityName 城市名称
     * @param areaName 区县名称
     * @return 返回所有街道集合
     */
    public  List<String> loadDistricts(String provinceName,String cityName,String areaName)
    {
        // Parses the province_data.xml asset with a SAX ProvinceXmlHandler on every call, then
        // collects the streets of each district named areaName in the province named provinceName.
        // cityName takes no part in matching: every city of that province is scanned. Names
        // compare with equals, so a null or unmatched name gives an empty list.
        List<String> streetNameslist = new ArrayList<String>();
        AssetManager asset = getAssets();

        try
        {
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(input, handler);
            input.close();

            List<Province> provinceList = handler.getProvinces();

            for (int i=0, len=provinceList.size(); i<len; i++)
            {
                if(provinceList.get(i).getName().equals(provinceName))
                {
                    //根据省名称获取城市
                    for (int j=0, sl=provinceList.get(i).getCities().size(); j<sl; j++)
                    {
                        for (int k=0, jl=provinceList.get(i).getCities().get(j).getDistricts().size(); k<jl; k++)
                        {
                            //查找区
                            if(provinceList.get(i).getCities().get(j).getDistricts().get(k).getName().equals(areaName))
                            {
                                for(int s=0,kl=provinceList.get(i).getCities().get(j).getDistricts().get(k).getStreets().size();s<kl;s++){
                                    streetNameslist.add(provinceList.get(i).getCities().get(j).getDistricts().get(k).getStreets().get(s).getName());
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any failure opening or parsing the asset is only printed; whatever was collected so
            // far, often nothing, is returned.
            e.printStackTrace();
        }
        return streetNameslist;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds cities and districts, a city change rebuilds districts, and a
        // district change records the chosen district and looks up its code in districtCodes.
        if (wheel == provinceWheel)
        {
            updateCityWheel();
        }
        else if (wheel == cityWheel)
        {
            updateDistrictWheel();
        }
        else if (wheel == districtWheel)
        {
            defaultDistrict = districtNamesByCity.get(defaultCity)[newValue];
            defaultDistrictCode = districtCodes.get(defaultDistrict);
        }
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.back:
                finish();
            break;
            case  R.id.determine:
                // Commits the wheel choice; scrolling alone never changes provinceName, cityName
                // or areaName. The field joins the three names with spaces, so A, B and C show as
                // "A B C".
                provinceName = defaultProvince;
                cityName = defaultCity;
                areaName = defaultDistrict;
                locationEdit.setText(defaultProvince+" "+defaultCity+" "+defaultDistrict);
                locationLayout.setVisibility(View.GONE);
                break;
            case R.id.location:
                hideKeyboard();
                // Clears the street because it belongs to the old district and would not match a
                // newly picked area.
                streetEdit.setText("");
                streetLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.street:
                hideKeyboard();
                showStreetPicker();
                break;
            case  R.id.StreetDetermine:
                // Takes the street at the wheel's index from the array showStreetPicker built,
                // then hides both pickers.
                streetEdit.setText(streetNames[streetWheel.getCurrentItem()]);
                streetLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                break;
            case R.id.save:
                // Checks run in field order and stop at the first empty field with one toast; a
                // request is sent only when all five have text.
                if(TextUtils.isEmpty(nameEdit.getText().toString())){
                    Toast.makeText(this,"收货人姓名不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }else if(TextUtils.isEmpty(phoneEdit.getText().toString())){
                    Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }else if(TextUtils.isEmpty(locationEdit.getText().toString())){
                    Toast.makeText(this,"所在地区不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }else if(TextUtils.isEmpty(streetEdit.getText().toString())){
                    Toast.makeText(this,"街道信息不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }else if(TextUtils.isEmpty(detailEdit.getText().toString())){
                    Toast.makeText(this,"详细地址不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }else{
                    com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
                    // The user is named by the user name in UserSession; area names come from the
                    // confirmed selection or the extras, not from the location text.
                    params.addParam("userAddress.userInfo.user.userName", UserSession.getUserName(this));
                    params.addParam("userAddress.realUserName",nameEdit.getText().toString());
                    params.addParam("userAddress.mobliePhone",phoneEdit.getText().toString());
                    params.addParam("userAddress.provinceName", provinceName);
                    params.addParam("userAddress.cityName", cityName);
                    params.addParam("userAddress.areaName", areaName);
                    params.addParam("userAddress.streetName",streetEdit.getText().toString());
                    params.addParam("userAddress.detailAddress",detailEdit.getText().toString());
                    // No extras means a new address, answered through CreateAddressCallback; edit
                    // mode adds the address id and uses UpdateAddressCallback. Without a network
                    // connection the error dialog shows and nothing is sent.
                    if(addressExtras == null){
                        if(networkChecker.isNetworkAvailable()) {
                            HttpRequest httpUtils = new HttpRequest();
                            String requestUrl = ApiUrls.addAddressUrl();
                            httpUtils.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params, new CreateAddressCallback(this));
                        }else{
                            networkHelper.show();
                        }

                    }else{
                        params.addParam("userAddress.id", addressExtras.getString("addressId"));
                        HttpRequest httpUtils = new HttpRequest();
                        String requestUrl = ApiUrls.updateAddressUrl();
                        if(networkChecker.isNetworkAvailable()) {
                            httpUtils.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params, new UpdateAddressCallback(this));
                        }else{
                            networkHelper.show();
                        }
                    }
                    break;
                }
    }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address);
        //加入当前Activity到Application
        BaseApplication.addActivity("AddAddressActivity",AddAddressActivity.this);
        //引入错误对话框
        networkChecker = new NetworkChecker(this);
        networkHelper = new NetworkErrorDialog(this);
        // bindViews must run before fillFromIntent, which writes into the fields it assigns; save
        // later relies on the network helpers created just above.
        bindViews();
        fillFromIntent();
        setupWheels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除到会话
        SessionUtils.clearSession(BaseApplication.getContext());
        //释放会话
        SessionUtils.clearCache(BaseApplication.getContext());
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Back finishes and is consumed; every other key goes on to the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
