/*
 * Province / city / district picker inside the caller's popup view (pop_select_city, shown by
 * CommitPopup on AddAddressActivity). Three NumberPickers: choosing a province refills the cities,
 * choosing a city refills the districts. Municipalities (北京市, 上海市, 天津市, 重庆市) have no
 * city level: their city picker is hidden and the area reads "province/district"; others read
 * "province/city/district". setArea presets the pickers from such parts (a blank city for a
 * municipality); unknown names select the first entry.
 */
package app.lib.core.widget.city;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.module.old.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPopup {

    /** province -> city ("" for a municipality) -> districts. */
    private static final Map<String, Map<String, String[]>> AREAS = new LinkedHashMap<>();

    static {
        municipality("北京市", "东城区", "西城区", "朝阳区", "海淀区", "丰台区", "石景山区", "通州区", "昌平区");
        municipality("上海市", "黄浦区", "徐汇区", "长宁区", "静安区", "普陀区", "虹口区", "杨浦区", "浦东新区");
        municipality("天津市", "和平区", "河东区", "河西区", "南开区", "河北区", "红桥区");
        municipality("重庆市", "渝中区", "江北区", "南岸区", "沙坪坝区", "九龙坡区", "渝北区");
        city("广东省", "广州市", "越秀区", "荔湾区", "海珠区", "天河区", "白云区", "番禺区");
        city("广东省", "深圳市", "福田区", "罗湖区", "南山区", "宝安区", "龙岗区", "盐田区");
        city("广东省", "东莞市", "莞城街道", "南城街道", "东城街道", "虎门镇");
        city("浙江省", "杭州市", "上城区", "拱墅区", "西湖区", "滨江区", "余杭区", "萧山区");
        city("浙江省", "宁波市", "海曙区", "江北区", "北仑区", "镇海区", "鄞州区");
        city("江苏省", "南京市", "玄武区", "秦淮区", "建邺区", "鼓楼区", "栖霞区", "江宁区");
        city("江苏省", "苏州市", "姑苏区", "虎丘区", "吴中区", "相城区", "吴江区");
        city("四川省", "成都市", "锦江区", "青羊区", "金牛区", "武侯区", "成华区", "双流区");
        city("湖北省", "武汉市", "江岸区", "江汉区", "硚口区", "汉阳区", "武昌区", "洪山区");
        city("山东省", "济南市", "历下区", "市中区", "槐荫区", "天桥区", "历城区");
        city("山东省", "青岛市", "市南区", "市北区", "黄岛区", "崂山区", "李沧区", "城阳区");
        city("福建省", "福州市", "鼓楼区", "台江区", "仓山区", "马尾区", "晋安区");
        city("福建省", "厦门市", "思明区", "海沧区", "湖里区", "集美区", "同安区", "翔安区");
    }

    private static void municipality(String province, String... districts) {
        city(province, "", districts);
    }

    private static void city(String province, String city, String... districts) {
        Map<String, String[]> cities = AREAS.get(province);
        if (cities == null) {
            cities = new LinkedHashMap<>();
            AREAS.put(province, cities);
        }
        cities.put(city, districts);
    }

    private final Context context;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private final String[] provinces;
    private String[] cities = new String[0];
    private String[] districts = new String[0];

    public CityPopup(View popupView, Context context) {
        this.context = context;
        provincePicker = popupView.findViewById(R.id.province_picker);
        cityPicker = popupView.findViewById(R.id.city_picker);
        districtPicker = popupView.findViewById(R.id.district_picker);
        provinces = AREAS.keySet().toArray(new String[0]);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
        }
        fill(provincePicker, provinces, 0);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities(0, 0));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showDistricts(0));
        showCities(0, 0);
    }

    /** Presets the pickers; city is "" for a municipality. */
    public void setArea(String province, String city, String district) {
        provincePicker.setValue(Math.max(0, indexOf(provinces, province)));
        int cityIndex = Math.max(0, indexOf(currentCities(), city));
        showCities(cityIndex, 0);
        districtPicker.setValue(Math.max(0, indexOf(districts, district)));
    }

    /** "province/city/district", or "province/district" for a municipality. */
    public String getArea() {
        String province = provinces[provincePicker.getValue()];
        String city = cities[cityPicker.getValue()];
        String district = districts.length == 0 ? "" : districts[districtPicker.getValue()];
        return city.isEmpty() ? province + "/" + district : province + "/" + city + "/" + district;
    }

    private String[] currentCities() {
        return AREAS.get(provinces[provincePicker.getValue()]).keySet().toArray(new String[0]);
    }

    private void showCities(int cityIndex, int districtIndex) {
        cities = currentCities();
        fill(cityPicker, cities, cityIndex);
        cityPicker.setVisibility(cities.length == 1 && cities[0].isEmpty() ? View.GONE : View.VISIBLE);
        showDistricts(districtIndex);
    }

    private void showDistricts(int districtIndex) {
        districts = AREAS.get(provinces[provincePicker.getValue()]).get(cities[cityPicker.getValue()]);
        fill(districtPicker, districts, districtIndex);
    }

    private static void fill(NumberPicker picker, String[] values, int index) {
        // The displayed values must be replaced with a max value that fits both the old and the
        // new array, so the range is reset first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? null : values);
        picker.setValue(Math.min(index, Math.max(0, values.length - 1)));
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
