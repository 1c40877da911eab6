/*
 * Parses the province, city and district tree from an asset XML file with SAX and flattens it into
 * lookups keyed by name: province to city names, city to district names, district to zip code. A
 * subclass calls loadProvinceData before it reads these fields. The default fields then point at
 * the first entry of each level.
 */
package com.nortebex.activity;

import android.app.Activity;

import com.nortebex.utils.cascade.City;
import com.nortebex.utils.cascade.District;
import com.nortebex.utils.cascade.Province;
import com.nortebex.utils.cascade.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * 地区数据: the province/city/district lists the address form's wheels show.
 */
public class BaseActivity extends Activity {

	/** 所有省份, in file order. */
	protected String[] provinceNames;
	/** 省 → 市 */
	protected Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();
	/** 市 → 区 */
	protected Map<String, String[]> districtNamesByCity = new HashMap<String, String[]>();
	/** 区 → 邮编 */
	protected Map<String, String> districtCodes = new HashMap<String, String>();
	/** 当前选择: at first the first province, its first city and that city's first district. */
	protected String defaultProvince;
	protected String defaultCity;
	protected String defaultDistrict;
	protected String defaultDistrictCode;

	/**
	 * 解析省市区数据 from assets/province_data.xml and fill the lists above, keyed by name.
	 */
	protected void loadProvinceData() {
		// Any failure while opening or parsing is printed and swallowed, so the fields may stay
		// null or partly filled.
		try {
			InputStream input = getAssets().open("province_data.xml");
			ProvinceXmlHandler handler = new ProvinceXmlHandler();
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
			} finally {
				// The stream is closed even when parsing throws.
				input.close();
			}
			List<Province> provinces = handler.getProvinces();
			provinceNames = new String[provinces.size()];
			for (int i = 0; i < provinces.size(); i++) {
				Province province = provinces.get(i);
				provinceNames[i] = province.getName();
				String[] cityNames = new String[province.getCities().size()];
				for (int j = 0; j < cityNames.length; j++) {
					City city = province.getCities().get(j);
					cityNames[j] = city.getName();
					String[] districtNames = new String[city.getDistricts().size()];
					for (int k = 0; k < districtNames.length; k++) {
						District district = city.getDistricts().get(k);
						districtNames[k] = district.getName();
						// Keys are bare names, so a district or city name repeated under another
						// parent overwrites the earlier entry.
						districtCodes.put(district.getName(), district.getZipcode());
					}
					districtNamesByCity.put(city.getName(), districtNames);
				}
				cityNamesByProvince.put(province.getName(), cityNames);
			}
			// Each level is checked first, so an empty file, a province with no cities or a city
			// with no districts leaves the later defaults null instead of throwing.
			if (!provinces.isEmpty()) {
				defaultProvince = provinces.get(0).getName();
				if (!provinces.get(0).getCities().isEmpty()) {
					City city = provinces.get(0).getCities().get(0);
					defaultCity = city.getName();
					if (!city.getDistricts().isEmpty()) {
						defaultDistrict = city.getDistricts().get(0).getName();
						defaultDistrictCode = city.getDistricts().get(0).getZipcode();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
