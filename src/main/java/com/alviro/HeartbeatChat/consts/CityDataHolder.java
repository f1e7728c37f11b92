/*
 * Builds the province, city and district tree that WheelActivity's three wheels show. It is built
 * once, on the first request, by parsing each PLACES line into a Parent that holds Middles, which
 * hold Childs, each wrapped around a Place. Later calls return the same list to every caller, so a
 * change made to it by one caller shows in every picker.
 */
package com.alviro.HeartbeatChat.consts;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.common.utils.Displayable;
import com.alviro.HeartbeatChat.utils.WheelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the profile's city picker (utils.WheelActivity) offers: provinces, their cities and
 * the cities' districts, from a small built-in list.
 */
public class CityDataHolder {

    /**
     * One province a line: province|city=district,district|city=...
     */
    private static final String[] PLACES = {
            "北京市|北京市=东城区,西城区,朝阳区,海淀区",
            "上海市|上海市=黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市=越秀区,天河区,海珠区|深圳市=福田区,南山区,宝安区",
            "浙江省|杭州市=上城区,西湖区,滨江区|宁波市=海曙区,鄞州区",
            "四川省|成都市=锦江区,武侯区,高新区",
            "湖北省|武汉市=江岸区,武昌区,洪山区",
    };

    /**
     * Null until the first getCityList call; once set it is never rebuilt.
     */
    private static ArrayList<WheelActivity.Parent> cityList;

    /**
     * Synchronized so that two first calls can't both build and overwrite the list.
     */
    public static synchronized ArrayList<WheelActivity.Parent> getCityList() {
        if (cityList == null) {
            cityList = new ArrayList<>();
            for (String province : PLACES) {
                // Piece 0 is the province and each later piece is one city. The 广东省 line, for
                // example, splits into three pieces: the province, 广州市=... and 深圳市=....
                String[] cities = province.split("\\|");
                List<WheelActivity.Middle> middles = new ArrayList<>();
                // Starts at 1 to skip the province name.
                for (int i = 1; i < cities.length; i++) {
                    // city[0] is the city name and city[1] its comma-separated districts. A piece
                    // without '=' fails at city[1] with ArrayIndexOutOfBoundsException.
                    String[] city = cities[i].split("=");
                    List<WheelActivity.Child> children = new ArrayList<>();
                    for (String district : city[1].split(",")) {
                        children.add(new WheelActivity.Child(new Place(district), district));
                    }
                    WheelActivity.Middle middle = new WheelActivity.Middle(new Place(city[0]), children);
                    // The city's id is its name, as with Place.
                    middle.setId(city[0]);
                    middles.add(middle);
                }
                // Provinces keep the order of PLACES, and so do their cities and districts.
                cityList.add(new WheelActivity.Parent(new Place(cities[0]), middles));
            }
        }
        return cityList;
    }

    /**
     * A place name; its name is also its id.
     */
    public static class Place implements Displayable {
        private final String name;

        public Place(String name) {
            this.name = name;
        }

        @Override
        public String display() {
            return name;
        }

        @Override
        public String getId() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the name is written, and that is all the CREATOR reads back.
            dest.writeString(name);
        }

        public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
            @Override
            public Place createFromParcel(Parcel source) {
                return new Place(source.readString());
            }

            @Override
            public Place[] newArray(int size) {
                return new Place[size];
            }
        };
    }
}
