/*
 * SAX handler that assembles the address tree as a parser walks the XML. startElement creates a
 * node and attaches it to the open parent, and endElement closes that level by clearing its field.
 * province, city and district hold the innermost open node of each level. The list is never reset,
 * so a handler reused for a second parse keeps the first parse's provinces.
 */
package com.nortebex.utils.cascade;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区解析: builds the province → city → district → street tree from province_data.xml. Each
 * element carries a "name" attribute, a district also "zipcode"; an element outside its parent is
 * skipped.
 */
public class ProvinceXmlHandler extends DefaultHandler {

	private final List<Province> provinces = new ArrayList<Province>();
	private Province province;
	private City city;
	private District district;

	public ProvinceXmlHandler() {
	}

	/**
	 * 解析结果, valid after the parse, in file order.
	 */
	public List<Province> getProvinces() {
		return provinces;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Takes qName, else localName, so tags match whichever of the two the parser fills in.
		String tag = qName == null || qName.length() == 0 ? localName : qName;
		// A missing name attribute gives a node with a null name.
		String name = attributes.getValue("name");
		if ("province".equals(tag)) {
			province = new Province(name);
			provinces.add(province);
		} else if ("city".equals(tag) && province != null) {
			city = new City(name);
			province.getCities().add(city);
		} else if ("district".equals(tag) && city != null) {
			district = new District(name, attributes.getValue("zipcode"));
			city.getDistricts().add(district);
		} else if ("street".equals(tag) && district != null) {
			district.getStreets().add(new Street(name));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String tag = qName == null || qName.length() == 0 ? localName : qName;
		if ("province".equals(tag)) {
			province = null;
		} else if ("city".equals(tag)) {
			city = null;
		} else if ("district".equals(tag)) {
			district = null;
		}
	}
}
